package stats;

import java.util.Objects;

import javax.mail.Store;
import javax.mail.Transport;

/**
 * Counts of one mailbox at the last sync, with the open mail connections of the account.
 * equals compares the counts, the last-modified time and the retained sync position, so a
 * change between two syncs shows as inequality; the connections are not compared.
 */
public class FolderStats {
    public Store store;
    public Transport transport;

    public int messageCount;
    public int totalCount;
    public int unreadCount;
    public int newCount;
    public int deletedCount;
    public long lastModifiedTime;
    /** Time of the last authentication failure, -1 when the last sync signed in. */
    public long authErrorTime;

    /** Sync position kept from one refresh to the next (provider specific). */
    public String retainedState;
    public String retainedMarker;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FolderStats)) return false;
        FolderStats other = (FolderStats) o;
        return messageCount == other.messageCount
                && unreadCount == other.unreadCount
                && newCount == other.newCount
                && deletedCount == other.deletedCount
                && lastModifiedTime == other.lastModifiedTime
                && Objects.equals(retainedState, other.retainedState)
                && Objects.equals(retainedMarker, other.retainedMarker);
    }

    @Override
    public int hashCode() {
        return Objects.hash(messageCount, unreadCount, newCount, deletedCount, lastModifiedTime, retainedState, retainedMarker);
    }
}
