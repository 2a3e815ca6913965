/*
 * A plain empty class with no members, and it is not a BaseMessage subtype.
 */
package com.telredor.radio.message;

public class UserUpdateSceneEvent {

}
