/*
 * Abstract Guava Predicate over strings that adds no members of its own.
 */
package com.quavidex.common.phone.parser;

import com.google.common.base.Predicate;

abstract class StringPredicate implements Predicate<String> {
}
