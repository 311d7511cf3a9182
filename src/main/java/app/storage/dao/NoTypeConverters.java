package app.storage.dao;

import java.util.Collections;
import java.util.List;

/** Room implementation of {@link EmptyDao}. */
public final class NoTypeConverters implements EmptyDao {

	/** Type converters this DAO depends on; there are none. */
	public static List<Class<?>> getDependencyClasses() {
		// Collections.emptyList is immutable and shared, so callers must not add to it.
		return Collections.emptyList();
	}
}
