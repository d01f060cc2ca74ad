package app.core;

/**
 * Base of ScheduleModel; nothing reads a member of it.
 */
public class BaseScheduleModel {
}
