/*
 * Concrete schedule model that adds no members to its inherited base class.
 */
package app.model;

import app.core.BaseScheduleModel;

public class ScheduleModel extends BaseScheduleModel {
}
