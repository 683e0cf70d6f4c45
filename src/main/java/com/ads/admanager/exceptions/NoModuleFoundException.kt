/*
 * An Exception subclass that carries only a message, with no cause.
 */
package com.ads.admanager.exceptions

class NoModuleFoundException(message: String) : Exception(message)
