/*
 * Contract for a view that can show a plain String message.
 */
package com.dravinor.refactoring.core.base;

public interface BaseView {

    void showMessage(String message);
}
