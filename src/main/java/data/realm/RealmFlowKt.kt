package data.realm

import io.realm.h0_2
import io.realm.m_2
import io.realm.s0_2
import io.realm.x0_2

import kotlinx.coroutines.flow.b_2

fun <T : s0_2> x0_2<T>.toFlow(): b_2<x0_2<T>> {
    return when (val realmInstance = this.p) {
        is h0_2 -> realmInstance.r().g().a(realmInstance, this)
        is m_2 -> realmInstance.r().g().b(realmInstance, this)
        else -> throw IllegalStateException("Wrong type of Realm.")
    }
}
