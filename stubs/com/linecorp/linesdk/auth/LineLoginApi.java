// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry serves.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;

import java.util.List;

/**
 * LINE Login: the intent that starts the login activity, and the result read back from the
 * intent that activity returns. Extras of the returned intent, as the LINE service fills them:
 * "response_code" (a LineApiResponseCode name), and "user_id", "display_name", "picture_url",
 * "access_token" on success, or "error_data" on an error.
 */
public class LineLoginApi {
    static final String CHANNEL_ID = "channel_id";
    static final String SCOPES = "scopes";
    static final String RESPONSE_CODE = "response_code";

    /** The intent that starts the login for this channel with the params' scopes. */
    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        List<?> scopes = params.scopes;
        String[] codes = new String[scopes.size()];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = scopes.get(i).toString();
        }
        return new Intent(context, LineAuthenticationActivity.class)
                .putExtra(CHANNEL_ID, channelId)
                .putExtra(SCOPES, codes);
    }

    /** The login result the returned intent carries; no result in it reads as an error. */
    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        String code = intent == null ? null : intent.getStringExtra(RESPONSE_CODE);
        if (code == null) {
            return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, null,
                    new LineApiError("no login result in the intent"));
        }
        LineApiResponseCode responseCode = LineApiResponseCode.valueOf(code);
        if (responseCode != LineApiResponseCode.SUCCESS) {
            return new LineLoginResult(responseCode, null, null, new LineApiError(intent.getStringExtra("error_data")));
        }
        LineProfile profile = new LineProfile(intent.getStringExtra("user_id"),
                intent.getStringExtra("display_name"), intent.getStringExtra("picture_url"));
        LineCredential credential = new LineCredential(new LineAccessToken(intent.getStringExtra("access_token")));
        return new LineLoginResult(responseCode, profile, credential, null);
    }
}
