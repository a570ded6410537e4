/*
 * Method-free singleton EmptyCallback; the private constructor leaves instance as its sole object.
 */
package com.selvelor.selvelor_new.adapters;

final class NoOpListener implements DirectoryAdapter.EmptyCallback {

    static final DirectoryAdapter.EmptyCallback instance = new NoOpListener();

    private NoOpListener() {

    }
}
