/*
 * Grades of combo, from none up to AWESOME.
 */
package com.sytarix.chibble.Chibble.model;

public enum ComboType {
	none,
	COMBO,
	DOUBLE,
	TRIPLE,
	QUADRUPLE,
	AWESOME
}
