package app.storage.dao;

import androidx.room.Dao;

/** A DAO without queries; the database registers it with no type converters. */
@Dao
public interface EmptyDao {
}
