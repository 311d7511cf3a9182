/*
 * Declares two lookups keyed by a message class.
 */
package com.dortelor.protobuf;

interface y0_2 {
  x0_2 a(Class<?> messageType);

  boolean b(Class<?> messageType);
}
