package com.quavidex.common.phone.parser;

import com.google.common.base.l_2;

class StringPredicate implements l_2<String> {
}
