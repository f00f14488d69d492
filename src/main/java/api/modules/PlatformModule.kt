/*
 * Supplies Android platform objects from one Context: the system JobScheduler, a request database
 * helper, and a DAO over whichever helper it is given.
 */
package api.modules

import android.app.job.JobScheduler
import android.content.Context
import app.storage.requests.RequestDbHelper
import app.storage.requests.StoredRequestDao2

class PlatformModule(val context: Context) {

    fun provideJobScheduler(): JobScheduler {
        return context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    }

    fun provideDatabaseHelper(): RequestDbHelper {
        return RequestDbHelper(context)
    }

    fun provideDao(db: RequestDbHelper): StoredRequestDao2 {
        return StoredRequestDao2(db)
    }
}
