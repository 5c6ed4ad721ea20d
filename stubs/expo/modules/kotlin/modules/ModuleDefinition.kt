// Stand-in for Expo's module definition DSL (expo.modules.kotlin.modules.ModuleDefinition and its builder):
// a module's definition() names its JS functions and events; the host calls the functions by name.
package expo.modules.kotlin.modules

import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException

/** What definition() hands the host: the module's name, its events, its functions by JS name and OnDestroy. */
class ModuleDefinitionData(
  val name: String?,
  val events: List<String>,
  val functions: Map<String, (Array<Any?>, Promise) -> Unit>,
  val onDestroy: (() -> Unit)?
) {
  /** Calls the function registered under [name] with the JS arguments; the promise gets its result or error. */
  fun call(name: String, args: Array<Any?>, promise: Promise) {
    val function = functions[name] ?: throw IllegalArgumentException("no function $name")
    function(args, promise)
  }

  fun destroy() {
    onDestroy?.invoke()
  }
}

class ModuleDefinitionBuilder {
  private var name: String? = null
  private val events = ArrayList<String>()
  private val functions = LinkedHashMap<String, (Array<Any?>, Promise) -> Unit>()
  private var onDestroy: (() -> Unit)? = null

  fun Name(name: String) {
    this.name = name
  }

  fun Events(vararg names: String) {
    events.addAll(names)
  }

  fun OnDestroy(body: () -> Unit) {
    onDestroy = body
  }

  fun <R> Function(name: String, body: () -> R) = register(name) { _, _ -> body() }

  @Suppress("UNCHECKED_CAST")
  fun <R, P0, P1, P2> Function(name: String, body: (P0, P1, P2) -> R) =
    register(name) { args, _ -> body(args[0] as P0, args[1] as P1, args[2] as P2) }

  @JvmName("AsyncFunctionWithoutArgs")
  fun AsyncFunction(name: String, body: () -> Any?) = register(name) { _, _ -> body() }

  @Suppress("UNCHECKED_CAST")
  fun <R, P0> AsyncFunction(name: String, body: (P0) -> R) = register(name) { args, _ -> body(args[0] as P0) }

  /** A Promise as the last parameter gets the caller's promise, and the body settles it. */
  @Suppress("UNCHECKED_CAST")
  fun <R, P0> AsyncFunction(name: String, body: (P0, Promise) -> R) =
    registerSettling(name) { args, promise -> body(args[0] as P0, promise) }

  @Suppress("UNCHECKED_CAST")
  fun <R, P0, P1, P2> AsyncFunction(name: String, body: (P0, P1, P2) -> R) =
    register(name) { args, _ -> body(args[0] as P0, args[1] as P1, args[2] as P2) }

  /** The body's value resolves the promise (Unit as null). */
  private fun register(name: String, body: (Array<Any?>, Promise) -> Any?) =
    registerSettling(name) { args, promise ->
      val result = body(args, promise)
      promise.resolve(if (result == Unit) null else result)
    }

  /** A thrown CodedException rejects with its code, any other throwable with ERR_UNEXPECTED. */
  private fun registerSettling(name: String, body: (Array<Any?>, Promise) -> Unit) {
    functions[name] = { args, promise ->
      try {
        body(args, promise)
      } catch (e: CodedException) {
        promise.reject(e.code, e.message, e)
      } catch (t: Throwable) {
        promise.reject("ERR_UNEXPECTED", t.message, t)
      }
    }
  }

  fun build() = ModuleDefinitionData(name, events.toList(), functions.toMap(), onDestroy)
}

@Suppress("FunctionName")
fun Module.ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit): ModuleDefinitionData =
  ModuleDefinitionBuilder().apply(block).build()
