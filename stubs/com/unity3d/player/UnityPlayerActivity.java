package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's activity (the engine is not rebuilt): a plain Activity that the
 * plug-in's activity extends. A game brings the real one.
 */
public class UnityPlayerActivity extends Activity {
}
