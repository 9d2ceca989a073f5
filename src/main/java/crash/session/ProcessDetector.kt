/*
 * Builds ProcessDetails records for the app's processes: one for each running process that shares
 * this app's uid, and one for the calling process. getCurrentProcess gets the list from
 * getRunningProcesses and picks the entry whose pid equals Process.myPid(). When no entry matches,
 * it builds the record through buildProcessInfo with a name read from the platform. Both paths set
 * the same four fields, so every record has the same shape.
 */
package crash.session

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import report.CameraFragmentComponent

internal object ProcessDetector {

  fun createProcessInfo(
    processName: String,
    pid: Int,
    importance: Int
  ): CameraFragmentComponent.Session.Event.Application.ProcessDetails {
    // Passes isDefault as false, so a record built here never marks itself as the default process.
    return buildProcessInfo(processName, pid, importance, false)
  }

  fun buildProcessInfo(
    processName: String,
    pid: Int = 0,
    importance: Int = 0,
    isDefault: Boolean = false
  ): CameraFragmentComponent.Session.Event.Application.ProcessDetails {
    return CameraFragmentComponent.Session.Event.Application.ProcessDetails
      .builder()
      .setProcessName(processName)
      .setPid(pid)
      .setImportance(importance)
      .setDefaultProcess(isDefault)
      .build()
  }

  fun getRunningProcesses(context: Context) : List<CameraFragmentComponent.Session.Event.Application.ProcessDetails> {
    val uid = context.applicationInfo.uid
    val currentProcessName = context.applicationInfo.processName

    // A failed cast and a null runningAppProcesses both become an empty list, so the method then
    // returns an empty list instead of failing.
    val runningProcessList = (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.runningAppProcesses ?: listOf()
    return runningProcessList.filterNotNull().filter { it.uid == uid}
      .map {
        // An entry is the default process only when its name equals the processName in the
        // application's info.
        CameraFragmentComponent.Session.Event.Application.ProcessDetails
          .builder()
          .setProcessName(it.processName)
          .setPid(it.pid)
          .setImportance(it.importance)
          .setDefaultProcess(it.processName == currentProcessName)
          .build()
      }
  }

  fun getCurrentProcess(context: Context): CameraFragmentComponent.Session.Event.Application.ProcessDetails {
    val pid = Process.myPid()
    // If no listed process has this pid, the fallback record has importance 0 and isDefault false,
    // even when this is the main process.
    return getRunningProcesses(context).firstOrNull {
      it.getPid() == pid
    } ?: buildProcessInfo(getProcessName(), pid,0, false)
  }

  private fun getProcessName() : String {
    // API 33 and up uses Process.myProcessName(), API 28 to 32 uses Application.getProcessName(),
    // and older versions read no name at all.
    val processName = when {
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName()
      else -> null
    }
    return processName.orEmpty()
  }

}
