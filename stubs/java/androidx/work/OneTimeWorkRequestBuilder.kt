// Stand-in for work-runtime-ktx's OneTimeWorkRequestBuilder (the served ktx versions pin another
// work-runtime than the 2.3.4 the app builds with): the one inline function the app calls.
package androidx.work

inline fun <reified W : ListenableWorker> OneTimeWorkRequestBuilder() = OneTimeWorkRequest.Builder(W::class.java)
