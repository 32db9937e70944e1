/*
 * No corner, the four settled corners and their four forming states.
 */
package com.sytarix.chibble.Chibble.model;

public enum CornerPos {
	none,
	posBL,
	posBR,
	posTL,
	posTR,
	formingBL,
	formingBR,
	formingTL,
	formingTR
}
