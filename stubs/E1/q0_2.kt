// Stand-in for kotlinx.coroutines' SupervisorJob(parent); kotlinx-coroutines makes the job.
package E1

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

fun q0_2(parent: Job?): CompletableJob = SupervisorJob(parent)
