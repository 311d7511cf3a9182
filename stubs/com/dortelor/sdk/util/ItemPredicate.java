/* Stand-in for the telematics SDK's com.dortelor.sdk.util.ItemPredicate: a test on one item. */
package com.dortelor.sdk.util;

public interface ItemPredicate<T> {
    boolean apply(T item);
}
