/*
 * Base for job-attached nodes that always report active with no list. dispose removes the node
 * from job, which must be assigned first or access throws.
 */
package app.coroutines

internal abstract class JobBoundHandle : JobNode(), DisposableHandle, Incomplete {
    lateinit var job: Job

    override val isActive: Boolean
        get() = true

    override val list: NodeList?
        get() = null

    override fun dispose() {
        job.removeNode(this)
    }

    override fun toString(): String {
        return "${getClassSimpleName(this)}@${getHexAddress(this)}" + "[job@${getHexAddress(job)}]"
    }
}
