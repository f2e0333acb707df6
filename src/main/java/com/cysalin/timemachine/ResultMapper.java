/*
 * A single shared Rx mapping function that hands each Result to MainActivity.onUpdateResult and
 * returns it unchanged.
 */
package com.cysalin.timemachine;

import com.cysalin.timemachine.bean.Result;

import rx.functions.Func1;

public final class ResultMapper implements Func1<Result, Result> {
  public static final ResultMapper INSTANCE = new ResultMapper();

  private ResultMapper() {}

  @Override
  public final Result call(Result result) {
    MainActivity.onUpdateResult(result);
    return result;
  }
}
