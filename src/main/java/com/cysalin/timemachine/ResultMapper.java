package com.cysalin.timemachine;

import com.cysalin.timemachine.bean.Result;

import rx.functions.Func1;

/**
 * Stateless, so the single shared instance serves every mapping; the input must be a Result or the
 * cast throws.
 */
public final class ResultMapper implements Func1 {
  public static final ResultMapper INSTANCE = new ResultMapper();

  private ResultMapper() {}

  @Override
  public final Object call(Object value) {
    Result result = (Result) value;
    // Passes the result to MainActivity first and then returns it unchanged.
    MainActivity.onUpdateResult(result);
    return result;
  }
}
