/*
 * Concrete config model that adds no members to its inherited base class.
 */
package app.model;

import app.core.BaseConfigModel;

public class ConfigModel extends BaseConfigModel {
}
