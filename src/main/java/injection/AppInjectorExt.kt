package injection

import android.content.Context
import app.di.AppInjector
import app.viewmodel.Injector

fun Context.getAppInjector(): AppInjector = Injector.createInjector(this)
