/*
 * Carries no data; only the type itself can identify this event.
 */
package com.talrivel.shenzhouedu.course96k;

public class MoveNextEvent {

}
