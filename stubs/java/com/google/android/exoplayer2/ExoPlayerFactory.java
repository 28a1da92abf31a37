// Stand-in for com.google.android.exoplayer2.ExoPlayerFactory, which ExoPlayer removed before 2.14
// (the served version): newSimpleInstance hands on to SimpleExoPlayer.Builder.
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayerFactory {
  private ExoPlayerFactory() {}

  public static SimpleExoPlayer newSimpleInstance(Context context) {
    return new SimpleExoPlayer.Builder(context).build();
  }
}
