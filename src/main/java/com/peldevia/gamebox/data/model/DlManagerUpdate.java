/*
 * Declares an empty type with no fields or methods, so instances carry no data.
 */
package com.peldevia.gamebox.data.model;

public class DlManagerUpdate {
}
