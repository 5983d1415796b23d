/*
 * Declares MainConfig, an empty class with no members or behavior.
 */
package com.ralrevo.book.module.main

class MainConfig
