/*
 * Abstract base adding no members to OfflineRecord, for models that extend it.
 */
package model;

import yg.OfflineRecord;

public abstract class BaseModel extends OfflineRecord {
}
