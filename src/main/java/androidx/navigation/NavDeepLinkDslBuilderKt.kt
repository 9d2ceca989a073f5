package androidx.navigation

import androidx.annotation.RestrictTo
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * DSL for constructing a new [NavDeepLink].
 *
 * You can construct a [NavDeepLink] using basic [NavDeepLinkDslBuilder] or using
 * `navDeepLink<T: Any>` with a given [serializable][Serializable] route to associate it with this
 * deep link.
 *
 * @param deepLinkBuilder DSL for constructing a new [NavDeepLink]
 */
public fun navDeepLink(
    deepLinkBuilder: NavDeepLinkDslBuilder.() -> Unit
): NavDeepLink = NavDeepLinkDslBuilder().apply(deepLinkBuilder).build()

/**
 * DSL for constructing a new type-safe [NavDeepLink] using a route from a serializable class
 * [T].
 *
 * @param T Route from a [Serializable] object or class used to represent this deep link
 * @param basePath The basePath used as the base for this deep link
 * @param typeMap A mapping of KType
 * to custom NavType<*>. Defaults to an empty map.
 * @param deepLinkBuilder DSL for constructing a new type-safe [NavDeepLink]
 */
public inline fun <reified T : Any> navDeepLink(
    basePath: String,
    typeMap: Map<KType, @JvmSuppressWildcards NavType<*>> = emptyMap(),
    noinline deepLinkBuilder: NavDeepLinkDslBuilder.() -> Unit = {}
): NavDeepLink = navDeepLink(basePath, T::class, typeMap, deepLinkBuilder)

/**
 * @param route KClass of a Route from a [Serializable] object or class which represents this deep
 * link
 */
@Suppress("BuilderSetStyle")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public fun <T : Any> navDeepLink(
    basePath: String,
    route: KClass<T>,
    typeMap: Map<KType, @JvmSuppressWildcards NavType<*>>,
    deepLinkBuilder: NavDeepLinkDslBuilder.() -> Unit
): NavDeepLink {
    // The caller's block runs on a builder already seeded with basePath, route and typeMap, and
    // build() only runs after the block returns, so anything the block sets is included in the
    // resulting deep link. The reified overload above forwards here with T::class.
    return NavDeepLinkDslBuilder(basePath, route, typeMap).apply(deepLinkBuilder).build()
}
