/*
 * Orders strings by length alone, shortest first; strings of equal length compare as equal.
 */
package com.pelvitec.ScrabbleTimer.WaliTimer;

import java.util.Comparator;

public class LengthComparator implements Comparator<String> {

    @Override
    public int compare( String a, String b ) {
        return new Integer(a.length()).compareTo(b.length()) ;
    }

}
