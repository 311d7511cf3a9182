/*
 * Mutable key that names a service by type, package and id, with equality and hashing over those
 * three fields.
 */
package servicemodel;

import app.util.StringUtils2;
import com.dravinor.model.MLServiceType;

import java.util.Objects;

public class ServiceIdentifier {
    public MLServiceType serviceType;
    public String packageName;
    public String serviceId;

    /**
     * The enum is compared by identity and the two strings by a null-tolerant comparison. hashCode
     * uses the same three fields, so equal identifiers hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        ServiceIdentifier other = (ServiceIdentifier) o;
        return (this.serviceType == other.serviceType &&
                StringUtils2.equalsNullSafe(this.packageName, other.packageName) &&
                StringUtils2.equalsNullSafe(this.serviceId, other.serviceId));
    }

    @Override
    public int hashCode() {
        return Objects.hash(serviceType, packageName, serviceId);
    }

    @Override
    public String toString() {
        return String.format("ServiceType: %s, Package: %s, ID: %s", serviceType, packageName, serviceId);
    }
}
