// Stand-in for ExoPlayer 2.8's DefaultExtractorsFactory (ExoPlayer is not served); it holds nothing.
package com.google.android.exoplayer2.extractor;

public class e_2 {
}
