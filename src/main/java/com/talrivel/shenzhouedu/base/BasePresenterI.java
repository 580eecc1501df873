package com.talrivel.shenzhouedu.base;

/**
 * Marker of the outer contract interfaces.
 */
public interface BasePresenterI {
}
