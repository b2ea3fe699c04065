/*
 * Builds a Thread that runs block, applying only the options the caller set, and starts it unless
 * start is false. The thread is returned either way.
 */
package thread

object ThreadUtils {
    fun createThread(
        start: Boolean = true,
        daemon: Boolean = false,
        loader: ClassLoader? = null,
        name: String? = null,
        priority: Int = -1,
        block: () -> Unit
    ): Thread {
        val thread = object : Thread() {
            override fun run() {
                block.invoke()
            }
        }
        if (daemon) {
            thread.isDaemon = true
        }
        // The default of -1 keeps the inherited priority. Values above 10 make Thread.setPriority
        // throw IllegalArgumentException.
        if (priority > 0) {
            thread.priority = priority
        }
        if (name != null) {
            thread.name = name
        }

        if (loader != null) {
            thread.contextClassLoader = loader
        }

        // When start is false, the caller must call start() on the returned thread.
        if (start) {
            thread.start()
        }

        return thread
    }


}
