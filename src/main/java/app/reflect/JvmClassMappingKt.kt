/*
 * Converts between Kotlin KClass and Java Class objects by reading the Java class held inside a
 * ClassBasedDeclarationContainer. It can map primitive types to their boxed forms, and it converts
 * the other way through Reflection.
 */
package app.reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

/**
 * Any KClass that is not a ClassBasedDeclarationContainer makes the cast throw ClassCastException.
 */
fun <T : Any> KClass<T>.getJavaClass(): Class<T> = (this as ClassBasedDeclarationContainer).jClass as Class<T>

fun <T : Any> KClass<T>.getJavaObjectType(): Class<T> {
    val jClass = (this as ClassBasedDeclarationContainer).jClass
    // Example: Int::class holds the primitive int class, which the mapping below turns into
    // java.lang.Integer, while String::class returns here unchanged.
    if (!jClass.isPrimitive) return jClass as Class<T>
    // Primitive classes are mapped to their boxed wrapper types
    return when (jClass.name) {
        "boolean" -> Boolean::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "short" -> Short::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "double" -> Double::class.javaObjectType
        "void" -> Class.forName("java.lang.Void")
        else -> jClass
    }
            as Class<T>
}

fun <T : Any> Class<T>.getKotlinClass(): KClass<T> = Reflection.getOrCreateKotlinClass(this) as KClass<T>
