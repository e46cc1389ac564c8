// Test-only placeholder: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in a
// method signature, and android-all 15 lacks it, so WallpaperManager could not load on SDK 35.
package android.app.wallpaper;

/**
 * Empty: only its name has to resolve for WallpaperManager to load.
 */
public final class WallpaperDescription {
}
