/*
 * Declares an empty class with no fields or methods.
 */
package com.ralvelio.jqkpro.object;

public class DauGia {
}
