package app.core;

/**
 * Base of ConfigModel; nothing reads a member of it.
 */
public class BaseConfigModel {
}
