// Stand-in for Tinker's com.tencent.tinker.loader.app.ApplicationLike (not served by Maven here):
// the type only, as the app only declares a field of it.
package com.tencent.tinker.loader.app;

public abstract class ApplicationLike {
}
