/*
 * Deep-copies an object by writing it to an in-memory Java serialization stream and reading it
 * back. The object and everything it refers to must therefore be Serializable.
 */
package notification.scheduling;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectCloner {
    // returns a deep copy of an object
    static public <T> T deepCopy(T oldObj) {
        ObjectOutputStream oos = null;
        ObjectInputStream ois = null;
        ByteArrayOutputStream bos = null;
        ByteArrayInputStream bin = null;
        try {
            // serialize and pass the object
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            // A non-serializable object throws NotSerializableException, which is an IOException.
            // The trace is printed and the method returns null instead of throwing.
            oos.writeObject(oldObj);
            bin = new ByteArrayInputStream(bos.toByteArray());
            ois = new ObjectInputStream(bin);
            // return the new object
            return (T) ois.readObject();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        } catch (ClassNotFoundException classNotFoundException) {
            classNotFoundException.printStackTrace();
        } finally {
            // The null checks cover a failure before a stream was created. The streams wrap byte
            // arrays, so closing them releases no outside resource.
            try {
                if (oos != null) {
                    oos.close();
                }
                if (ois != null) {
                    ois.close();
                }
                if (bos != null) {
                    bos.close();
                }
                if (bin != null) {
                    bin.close();
                }
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
        }
        return null;
    }
}
