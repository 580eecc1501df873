/*
 * Declares an empty class with no fields or methods.
 */
package com.talrivel.shenzhouedu.model;

public class ClassModel {
}
