/*
 * Declares an empty model class with no fields or methods.
 */
package com.talrivel.shenzhouedu.model;

public class SplashActivityModel {
}
