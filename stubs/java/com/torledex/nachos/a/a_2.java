// Stand-in for the chips library behind com.torledex.nachos (shrunk names kept, as e_2 calls them): a_2 is the
// Chip interface; e_2 calls no member on it.
package com.torledex.nachos.a;

public interface a_2 {
}
