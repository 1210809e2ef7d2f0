/*
 * Declares an empty model type with no fields or methods.
 */
package com.app.dream11.Model;

public class Notification {
}
