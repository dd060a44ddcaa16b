/*
 * Persists the app's settings, counters and timestamps in the default MMKV instance, reached
 * through one lazily created shared AppSettings. The accessors read and write through the private
 * putValue and getValue helpers, which choose the MMKV encode or decode call from the runtime
 * class of the value or default. Most methods follow a few shapes: plain typed getters and
 * setters, read-once flags, counters whose reading depends on LaunchCounter.isValid accepting a
 * companion timestamp, and record methods that increase or restart such a counter and then store a
 * time. Some storage keys are derived from caller strings through AesUtils.md5.
 */
package com.rennoren.cleaner.security.booster.boost.config2;

import android.os.Parcelable;
import android.text.TextUtils;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.core.lifecycle.ActivityLifecycleTracker;
import com.rennoren.cleaner.security.booster.boost.tools.LaunchCounter;
import com.rennoren.cleaner.security.booster.boost.tools.crypto.AesUtils;
import com.rennoren.cleaner.security.booster.boost.widget.WidgetHelper;
import com.tencent.mmkv.MMKV;

@SuppressWarnings({"unused", "UnusedReturnValue"})
public class AppSettings {

  // Declared volatile so the double-checked locking in getInstance hands other threads a fully
  // constructed object. Without it, a thread could see a non-null reference before the
  // constructor's writes are visible.
  private static volatile AppSettings instance;
  // The MMKV handle used by every read and write in this class. It is assigned once in the
  // constructor and never reassigned.
  private final MMKV store;

  private AppSettings() {
    // MMKV must be initialized before defaultMMKV can be used, and a null root directory is taken
    // to mean this has not happened yet. If MMKV was already initialized elsewhere in the process,
    // this step is skipped. Otherwise the application instance serves as the context.
    if (MMKV.getRootDir() == null) {
      MMKV.initialize(RennoRenApplication.getInstance());
    }
    // Every accessor below reads and writes this default instance, so all of them share one
    // storage namespace.
    this.store = MMKV.defaultMMKV();
  }

  // Writes the value with the MMKV call matching its exact type; other types are ignored.
  private void putValue(String key, Object value) {
    // The checks compare exact classes, so the value must itself be one of these boxed types.
    // Parcelable is matched with instanceof instead, so any implementing class qualifies. A null
    // value throws NullPointerException at the first getClass call, before anything is written.
    if (value.getClass() == String.class) {
      store.encode(key, (String) value);
    } else if (value.getClass() == Boolean.class) {
      store.encode(key, (Boolean) value);
    } else if (value.getClass() == Integer.class) {
      store.encode(key, (Integer) value);
    } else if (value.getClass() == Float.class) {
      store.encode(key, (Float) value);
    } else if (value.getClass() == Long.class) {
      store.encode(key, (Long) value);
    } else if (value instanceof Parcelable) {
      store.encode(key, (Parcelable) value);
    }
  }

  // The nine clearFlag helpers each write false. Each serves as the clearing step of one read-once
  // method: consumeFlagY1, L1, M1, N1, O1, P1, D1, Q1 and R1.
  private void clearFlagY2() {
    putValue("", false);
  }

  private void clearFlagA2() {
    putValue("", false);
  }

  private void clearFlagB2() {
    putValue("", false);
  }

  private void clearFlagC2() {
    putValue("", false);
  }

  private void clearFlagD2() {
    putValue("", false);
  }

  private void clearFlagE2() {
    putValue("", false);
  }

  private void clearFlagF3() {
    putValue("", false);
  }

  private void clearFlagG2() {
    putValue("", false);
  }

  private void clearFlagH2() {
    putValue("", false);
  }

  // Reads a value typed after the default; unsupported types return the default itself.
  private Object getValue(String key, Object defValue) {
    // The default decides which decode call runs. Each branch returns an object of the default's
    // class, so callers can cast the result straight back to the type they passed. A null default
    // throws NullPointerException at this getClass call.
    if (defValue.getClass() == String.class) {
      return store.decodeString(key, (String) defValue);
    } else if (defValue.getClass() == Boolean.class) {
      return store.decodeBool(key, (Boolean) defValue);
    } else if (defValue.getClass() == Integer.class) {
      return store.decodeInt(key, (Integer) defValue);
    } else if (defValue.getClass() == Float.class) {
      return store.decodeFloat(key, (Float) defValue);
    } else if (defValue.getClass() == Long.class) {
      return store.decodeLong(key, (Long) defValue);
    } else {
      return defValue;
    }
  }

  // Used only by resetFlagS1, which calls it to store true after reading false.
  private void setFlagTrue() {
    putValue("", true);
  }

  // The unsynchronized test skips the lock once the instance exists. The second test inside the
  // lock stops two threads that both saw null from each constructing an instance.
  public static AppSettings getInstance() {
    if (instance == null) {
      synchronized (AppSettings.class) {
        if (instance == null) {
          instance = new AppSettings();
        }
      }
    }
    return instance;
  }

  // This getter and the other plain ones like it return the stored value, or the literal default
  // handed to getValue when nothing is stored. Because of that, a stored zero and an absent value
  // read the same.
  public int getCountA() {
    return (Integer) getValue("", 0);
  }

  public long getTimeA0() {
    return (Long) getValue("", 0L);
  }

  // Read-once flag. An absent value counts as true, and a true reading is replaced with false
  // before returning. After one true result, later calls return false until something stores true
  // again.
  public boolean consumeFlagA1() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  public void setTimeA2(long timeA2) {
    putValue("", timeA2);
  }

  // The cast matches the 0L default, because getValue returns an object of the default's class.
  public long getCountB() {
    return (Long) getValue("", 0L);
  }

  public long getTimeB0() {
    return (Long) getValue("", 0L);
  }

  // Same read-once shape as consumeFlagA1: true on first use, false afterwards.
  public boolean consumeFlagB1() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  // Stores the wall-clock time from System.currentTimeMillis, in milliseconds since the epoch,
  // instead of a time supplied by the caller.
  public void saveNowB2() {
    putValue("", System.currentTimeMillis());
  }

  public long getValueC() {
    return (Long) getValue("", 0L);
  }

  public long getValueC0() {
    return (Long) getValue("", 0L);
  }

  // Another read-once flag. The false it writes is what makes the next call return false.
  public boolean consumeFlagC1() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  // If LaunchCounter.isValid accepts the timestamp from getTimeStampI0, the new count is
  // getCountOrZeroH0() + 1; otherwise the count restarts at 1. The time argument is written last,
  // so the check sees the timestamp from the previous call. Example: a stored count of 2 with an
  // accepted timestamp becomes 3; with a rejected timestamp it becomes 1.
  public void recordEventC2(long time) {
    if (LaunchCounter.isValid(getTimeStampI0())) {
      putValue("", getCountOrZeroH0() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  public int getCountD() {
    return (Integer) getValue("", 0);
  }

  // Returns the stored count only while LaunchCounter.isValid accepts getValueE0's timestamp;
  // otherwise it returns 0. The stored count is not erased in that case, so it simply reads as
  // zero.
  public int getCountIfValidD0() {
    if (LaunchCounter.isValid(getValueE0())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  // Read-once flag whose clearing step is delegated to clearFlagF3, which writes false.
  public boolean consumeFlagD1() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      clearFlagF3();
    }
    return result;
  }

  // Same increase-or-restart shape as recordEventC2, with the check on getTimeK0. The base count
  // comes from getCountJ0, which has no validity check of its own, so the stored count is used
  // directly when the timestamp passes.
  public void recordEventD2(long time) {
    if (LaunchCounter.isValid(getTimeK0())) {
      putValue("", getCountJ0() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  public long getValueE() {
    return (Long) getValue("", 0L);
  }

  public long getValueE0() {
    return (Long) getValue("", 0L);
  }

  // Defaults to false, unlike the read-once flags, and never writes.
  public boolean getFlagE1() {
    return (Boolean) getValue("", false);
  }

  // The check uses getTimeM0 and the base count comes from the unchecked getCountL0. A rejected
  // timestamp restarts the count at 1 before the new time is stored.
  public void recordEventE2(long time) {
    if (LaunchCounter.isValid(getTimeM0())) {
      putValue("", getCountL0() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Gated by getValueG's timestamp. recordTimeM2 uses this method as its base count.
  public int getCountIfValidF() {
    if (LaunchCounter.isValid(getValueG())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  // Gated by getValueG0, the same timestamp recordEventR2 checks before adding one to this count.
  public int getCountIfValidF0() {
    if (LaunchCounter.isValid(getValueG0())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public boolean getFlagF1() {
    return (Boolean) getValue("", false);
  }

  public void setTimeF2(long time) {
    putValue("", time);
  }

  public long getValueG() {
    return (Long) getValue("", 0L);
  }

  public long getValueG0() {
    return (Long) getValue("", 0L);
  }

  // Read-once flag: true when absent, then false is stored.
  public boolean consumeFlagG1() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  // The count is stored exactly as given, with no validity check or increment. The current time
  // follows as a separate MMKV write.
  public void recordCountG2(int c) {
    putValue("", c);
    putValue("", System.currentTimeMillis());
  }

  public int getCountH() {
    return (Integer) getValue("", 0);
  }

  // Returns the stored count only while LaunchCounter.isValid accepts getTimeI0; otherwise 0.
  // recordEventS2 builds its increment on this method.
  public int getCountIfValidH0() {
    if (LaunchCounter.isValid(getTimeI0())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  // Read-once flag in the same shape as consumeFlagA1.
  public boolean consumeFlagH1() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  public void saveNowH2() {
    putValue("", System.currentTimeMillis());
  }

  public long getValueI() {
    return (Long) getValue("", 0L);
  }

  // Companion timestamp checked by both getCountIfValidH0 and recordEventS2.
  public long getTimeI0() {
    return (Long) getValue("", 0L);
  }

  public long getValueI1() {
    return (Long) getValue("", 0L);
  }

  public void setTimeI2(long time) {
    putValue("", time);
  }

  public long getValueJ() {
    return (Long) getValue("", 0L);
  }

  // Gated by getValueK0. recordEventT2 checks the same timestamp, so when its check passes this
  // method returns the stored count.
  public int getCountIfValidJ0() {
    if (LaunchCounter.isValid(getValueK0())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getValueJ1() {
    return (Long) getValue("", 0L);
  }

  // The check uses getTimeT0 and the base count comes from getCountS0, which is unchecked. A
  // rejected timestamp restarts the count at 1.
  public void recordEventJ2(long time) {
    if (LaunchCounter.isValid(getTimeT0())) {
      putValue("", getCountS0() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  public int getCountK() {
    return (Integer) getValue("", 0);
  }

  public long getValueK0() {
    return (Long) getValue("", 0L);
  }

  public long getValueK1() {
    return (Long) getValue("", 0L);
  }

  public void setCountK2(int count) {
    putValue("", count);
  }

  public long getValueL() {
    return (Long) getValue("", 0L);
  }

  // Gated by getValueM0. recordEventU2 uses the same timestamp for its own check.
  public int getCountIfValidL0() {
    if (LaunchCounter.isValid(getValueM0())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getValueL1() {
    return (Long) getValue("", 0L);
  }

  public void saveNowL2() {
    putValue("", System.currentTimeMillis());
  }

  public int getCountM() {
    return (Integer) getValue("", 0);
  }

  public long getValueM0() {
    return (Long) getValue("", 0L);
  }

  public long getValueM1() {
    return (Long) getValue("", 0L);
  }

  // The check uses getTimeZ0 and the base count comes from getCountOfY0. The time argument is
  // stored after the count.
  public void recordEventM2(long time) {
    if (LaunchCounter.isValid(getTimeZ0())) {
      putValue("", getCountOfY0() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  public long getValueN() {
    return (Long) getValue("", 0L);
  }

  // Returns zero whenever getValueO0's timestamp fails LaunchCounter.isValid. recordEventV2 relies
  // on this method.
  public int getCountIfValidN0() {
    if (LaunchCounter.isValid(getValueO0())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public void saveNowN2() {
    putValue("", System.currentTimeMillis());
  }

  public long getValueO() {
    return (Long) getValue("", 0L);
  }

  public long getValueO0() {
    return (Long) getValue("", 0L);
  }

  public void setValueO1(String value) {
    putValue("", value);
  }

  public void saveNowO2() {
    putValue("", System.currentTimeMillis());
  }

  // Gated by getValueO. recordTimeR2 pairs with it by checking the same timestamp first.
  public int getCountIfValidP() {
    if (LaunchCounter.isValid(getValueO())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public int getCountP0() {
    return (Integer) getValue("", 0);
  }

  public void setValueP1(String value) {
    putValue("", value);
  }

  public void saveNowP2() {
    putValue("", System.currentTimeMillis());
  }

  // Gated by getValueR, which is also the timestamp recordTimeS2 checks.
  public int getCountIfValidQ() {
    if (LaunchCounter.isValid(getValueR())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getValueQ0() {
    return (Long) getValue("", 0L);
  }

  public void setFlagQ1(boolean flag) {
    putValue("", flag);
  }

  // No restart branch here. The new count is getCountIfValidD0() + 1, which already comes out as 1
  // when getValueE0's timestamp is rejected, because that getter then returns 0. The argument c is
  // then stored as given. Example: a stored 5 with an accepted timestamp becomes 6.
  public void recordCountQ2(long c) {
    putValue("", getCountIfValidD0() + 1);
    putValue("", c);
  }

  public long getValueR() {
    return (Long) getValue("", 0L);
  }

  public long getValueR0() {
    return (Long) getValue("", 0L);
  }

  public void setValueR1(String value) {
    putValue("", value);
  }

  // The branch and the gated count getter both test getValueG0. When the check passes,
  // getCountIfValidF0 returns the stored count and the result is that count plus one.
  public void recordEventR2(long time) {
    if (LaunchCounter.isValid(getValueG0())) {
      putValue("", getCountIfValidF0() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Gated by getValueT. recordCountT2 checks the same timestamp before increasing this count.
  public int getCountIfValidS() {
    if (LaunchCounter.isValid(getValueT())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getValueS0() {
    return (Long) getValue("", 0L);
  }

  // The storage key is built by concatenating the key argument, the same expression getTextForKey
  // reads with. A string written here can therefore be read back there by passing the same key.
  public void setValueS1(String key, String value) {
    putValue("" + key, value);
  }

  // The check and getCountIfValidH0 both use getTimeI0. An accepted timestamp gives the stored
  // count plus one; a rejected one gives 1.
  public void recordEventS2(long time) {
    if (LaunchCounter.isValid(getTimeI0())) {
      putValue("", getCountIfValidH0() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  public long getValueT() {
    return (Long) getValue("", 0L);
  }

  public long getValueT0() {
    return (Long) getValue("", 0L);
  }

  public void setFlagT1(boolean flag) {
    putValue("", flag);
  }

  // Both the check and getCountIfValidJ0 use getValueK0, so the increment base is the stored count
  // whenever the branch is taken.
  public void recordEventT2(long time) {
    if (LaunchCounter.isValid(getValueK0())) {
      putValue("", getCountIfValidJ0() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  public int getCountU() {
    return (Integer) getValue("", 0);
  }

  // A null or empty key returns 0L without reading storage, as TextUtils.isEmpty treats both
  // alike. Otherwise the storage key is the AesUtils.md5 result for the key, the same derivation
  // saveTimeForKey writes with.
  public long getTimeForKey(String key) {
    if (TextUtils.isEmpty(key)) {
      return 0L;
    }
    return (Long) getValue(AesUtils.md5(key) + "", 0L);
  }

  public void setValueU1(String value) {
    putValue("", value);
  }

  // The check and getCountIfValidL0 both use getValueM0. The time argument is written last and is
  // stored even if it is earlier than the previous one.
  public void recordEventU2(long time) {
    if (LaunchCounter.isValid(getValueM0())) {
      putValue("", getCountIfValidL0() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  public long getValueV() {
    return (Long) getValue("", 0L);
  }

  public long getValueV0() {
    return (Long) getValue("", 0L);
  }

  public void setCountV1(int count) {
    putValue("", count);
  }

  // The check and getCountIfValidN0 both depend on getValueO0. The count restarts at 1 once that
  // timestamp is rejected.
  public void recordEventV2(long time) {
    if (LaunchCounter.isValid(getValueO0())) {
      putValue("", getCountIfValidN0() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  public int getCountIfValidW() {
    if (LaunchCounter.isValid(getValueX())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public boolean getFlagW0() {
    return (Boolean) getValue("", false);
  }

  public void saveNowW1() {
    putValue("", System.currentTimeMillis());
  }

  // The check uses getValueQ0 and the base count comes from getCountP0, which is unchecked.
  public void recordEventW2(long time) {
    if (LaunchCounter.isValid(getValueQ0())) {
      putValue("", getCountP0() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  public long getValueX() {
    return (Long) getValue("", 0L);
  }

  public long getValueX0() {
    return (Long) getValue("", 0L);
  }

  public void saveNowX1() {
    putValue("", System.currentTimeMillis());
  }

  // A null or empty key is ignored, matching getTimeForKey, which returns 0L for it. Otherwise the
  // current time is stored under the key derived through AesUtils.md5.
  public void saveTimeForKey(String key) {
    if (TextUtils.isEmpty(key)) {
      return;
    }
    putValue(AesUtils.md5(key) + "", System.currentTimeMillis());
  }

  public int getCountY() {
    return (Integer) getValue("", 0);
  }

  public int getCountY0() {
    return (Integer) getValue("", 0);
  }

  public void setFlagY1(boolean flag) {
    putValue("", flag);
  }

  public long getValueZ() {
    return (Long) getValue("", 0L);
  }

  // Returns the stored string, or the literal default when nothing is stored.
  public String getTextZ0() {
    return (String) getValue("", "");
  }

  public void setFlagZ1(boolean flag) {
    putValue("", flag);
  }

  public void saveNowZ2() {
    putValue("", System.currentTimeMillis());
  }

  // Returns the new count, one more than getCountForKey for the same key, so the first call with
  // nothing stored returns 1. Both methods build the key with the same expression. At
  // Integer.MAX_VALUE the addition wraps to Integer.MIN_VALUE, as Java int arithmetic does.
  public int incrementKeyA(String key) {
    int result = getCountForKey(key) + 1;
    putValue(key + "", result);
    return result;
  }

  public int getCountA0() {
    return (Integer) getValue("", 0);
  }

  public long getValueA1() {
    return (Long) getValue("", 0L);
  }

  public void saveNowA3() {
    putValue("", System.currentTimeMillis());
  }

  // Reads through getCountT, adds one, stores the result and returns it. A count of 0, including
  // an absent value, gives 1.
  public int incrementCountB() {
    int result = getCountT() + 1;
    putValue("", result);
    return result;
  }

  public long getValueB0() {
    return (Long) getValue("", 0L);
  }

  // Gated by getValueC. recordCountF uses this method, so a rejected timestamp makes its new count
  // 1.
  public int getCountIfValidB1() {
    if (LaunchCounter.isValid(getValueC())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  // Stores the count and then the current time as two separate writes, with no increment.
  public void setCountB3(int c) {
    putValue("", c);
    putValue("", System.currentTimeMillis());
  }

  // Same shape as incrementKeyA, but the count is read through getCountForKeyU.
  public int incrementKeyC(String key) {
    int result = getCountForKeyU(key) + 1;
    putValue(key + "", result);
    return result;
  }

  public int getCountC0() {
    return (Integer) getValue("", 0);
  }

  // Gated by getTimeO0: returns the stored count while that timestamp passes
  // LaunchCounter.isValid, and 0 otherwise.
  public int getCountIfValidC1() {
    if (LaunchCounter.isValid(getTimeO0())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public void setTimeC3(long time) {
    putValue("", time);
  }

  // Reads through getCountV, stores one more and returns that new value.
  public int incrementCountD() {
    int result = getCountV() + 1;
    putValue("", result);
    return result;
  }

  public long getValueD0() {
    return (Long) getValue("", 0L);
  }

  // Defaults to true when nothing is stored.
  public boolean getFlagD1() {
    return (Boolean) getValue("", true);
  }

  public void setFlagD3(boolean flag) {
    putValue("", flag);
  }

  // Stores getCountW() + 1 and returns nothing. Callers that need the new value must read it back
  // through getCountW.
  public void incrementCountE() {
    putValue("", getCountW() + 1);
  }

  public int getCountE0() {
    return (Integer) getValue("", 0);
  }

  // Each of the four WidgetTarget constants has its own read with default false, and any other
  // constant returns false without reading. A null target throws NullPointerException at the
  // switch, as Java enum switches do.
  public boolean getWidgetFlag(WidgetHelper.WidgetTarget target) {
    switch (target) {
      case BATTERY_SAVE: return (Boolean) getValue("", false);
      case CPU_COOLER: return (Boolean) getValue("", false);
      case TOOL_SET: return (Boolean) getValue("", false);
      case JUNK_CLEAN: return (Boolean) getValue("", false);
      default: return false;
    }
  }

  public void setTimeE3(long time) {
    putValue("", time);
  }

  // Stores getCountIfValidB1() + 1, which is 1 whenever getValueC's timestamp is rejected, and
  // then the current time. There is no separate restart branch.
  public void recordCountF() {
    putValue("", getCountIfValidB1() + 1);
    putValue("", System.currentTimeMillis());
  }

  public long getValueF0() {
    return (Long) getValue("", 0L);
  }

  // Read-once flag: true when absent, false stored after the first true result.
  public boolean consumeFlagF1() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  public void resetFlagF2() {
    putValue("", false);
  }

  // Read-once flag with the opposite default: an absent value counts as false, so this returns
  // true only after something stored true. The clearing step goes through the public
  // setFlagS3(false).
  public boolean consumeFlagG() {
    boolean result = (Boolean) getValue("", false);
    if (result) setFlagS3(false);
    return result;
  }

  public long getTimeStampG0() {
    return (Long) getValue("", 0L);
  }

  // Defaults to true when nothing is stored.
  public boolean getFlagG1() {
    return (Boolean) getValue("", true);
  }

  public void setFlagG3(boolean flag) {
    putValue("", flag);
  }

  public void setFlagTrueH() {
    putValue("", true);
  }

  // Gated by getTimeStampI0. recordEventC2 uses this method as its increment base after checking
  // the same timestamp.
  public int getCountOrZeroH0() {
    if (LaunchCounter.isValid(getTimeStampI0())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  // Read-once flag in the same shape as consumeFlagA1.
  public boolean consumeFlagH() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  // Stores the string and then the current time, as two writes.
  public void saveValueH3(String value) {
    putValue("", value);
    putValue("", System.currentTimeMillis());
  }

  public long getTimeStampI0() {
    return (Long) getValue("", 0L);
  }

  public boolean getFlagI1() {
    return (Boolean) getValue("", false);
  }

  public void setTimeStampI2(long time) {
    putValue("", time);
  }

  // Stores whatever ActivityLifecycleTracker.getCurrentState returns. putValue writes it only if
  // its runtime class is one of the types putValue handles; otherwise nothing changes. A null
  // state throws NullPointerException inside putValue.
  public void saveBoostStateI3() {
    putValue("", ActivityLifecycleTracker.getInstance().getCurrentState());
  }

  public String getTextJ() {
    return (String) getValue("", "");
  }

  public int getCountJ0() {
    return (Integer) getValue("", 0);
  }

  // Read-once flag: the first call with nothing stored returns true and stores false.
  public boolean consumeFlagJ1() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  public void setCountJ3(int c) {
    putValue("", c);
  }

  public String getTextK() {
    return (String) getValue("", "");
  }

  public long getTimeK0() {
    return (Long) getValue("", 0L);
  }

  public boolean getFlagK1() {
    return (Boolean) getValue("", false);
  }

  public void setTimeK2(long time) {
    putValue("", time);
  }

  public void setTimeK3(long time) {
    putValue("", time);
  }

  // The caller's default both decides the type read and is returned when nothing is stored. It
  // must not be null, because getValue calls getClass on it.
  public String getTextOrDefault(String defValue) {
    return (String) getValue("", defValue);
  }

  public int getCountL0() {
    return (Integer) getValue("", 0);
  }

  // Read-once flag that clears itself through clearFlagA2.
  public boolean consumeFlagL1() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      clearFlagA2();
    }
    return result;
  }

  // The check uses getValueE and the base count comes from the unchecked getCountD.
  public void recordEventL2(long time) {
    if (LaunchCounter.isValid(getValueE())) {
      putValue("", getCountD() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  public void saveNowL3() {
    putValue("", System.currentTimeMillis());
  }

  // Reads the string setValueS1 writes for the same key, or an empty default when nothing is
  // stored.
  public String getTextForKey(String key) {
    return (String) getValue("" + key, "");
  }

  public long getTimeM0() {
    return (Long) getValue("", 0L);
  }

  // Read-once flag that clears itself through clearFlagB2.
  public boolean consumeFlagM1() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      clearFlagB2();
    }
    return result;
  }

  // The check uses getValueG and the base count comes from getCountIfValidF, which tests the same
  // timestamp, so an accepted timestamp gives the stored count plus one.
  public void recordTimeM2(long time) {
    if (LaunchCounter.isValid(getValueG())) {
      putValue("", getCountIfValidF() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  public void saveNowM3() {
    putValue("", System.currentTimeMillis());
  }

  public String getTextN() {
    return (String) getValue("", "");
  }

  public long getTimeN0() {
    return (Long) getValue("", 0L);
  }

  // Read-once flag that clears itself through clearFlagC2.
  public boolean consumeFlagN1() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      clearFlagC2();
    }
    return result;
  }

  // The check uses getValueI and the base count comes from getCountH, which is unchecked.
  public void recordEventN2(long time) {
    if (LaunchCounter.isValid(getValueI())) {
      putValue("", getCountH() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  public void saveNowN3() {
    putValue("", System.currentTimeMillis());
  }

  public int getCountO() {
    return (Integer) getValue("", 0);
  }

  public long getTimeO0() {
    return (Long) getValue("", 0L);
  }

  // Read-once flag that clears itself through clearFlagD2.
  public boolean consumeFlagO1() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      clearFlagD2();
    }
    return result;
  }

  public void saveTimeO2() {
    putValue("", System.currentTimeMillis());
  }

  public void setTimeO3(long time) {
    putValue("", time);
  }

  // Returns the value from before the increment, unlike incrementCount. Example: with 4 stored,
  // this stores 5 and returns 4. The first call with nothing stored returns 0.
  public int incrementCountP() {
    int result = (Integer) getValue("", 0);
    putValue("", result + 1);
    return result;
  }

  public long getTimeP0() {
    return (Long) getValue("", 0L);
  }

  // Read-once flag that clears itself through clearFlagE2.
  public boolean consumeFlagP1() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      clearFlagE2();
    }
    return result;
  }

  // The check uses getValueL and the base count comes from the unchecked getCountK.
  public void recordEventP2(long time) {
    if (LaunchCounter.isValid(getValueL())) {
      putValue("", getCountK() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Stores the caller's time and then, separately, the wall-clock time of the call.
  public void setTimeP3(long time) {
    putValue("", time);
    putValue("", System.currentTimeMillis());
  }

  public long getValueQ() {
    return (Long) getValue("", 0L);
  }

  public long getTimeQ0() {
    return (Long) getValue("", 0L);
  }

  // Read-once flag that clears itself through clearFlagG2.
  public boolean consumeFlagQ1() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      clearFlagG2();
    }
    return result;
  }

  // The check uses getValueN and the base count comes from getCountM.
  public void recordEventQ2(long time) {
    if (LaunchCounter.isValid(getValueN())) {
      putValue("", getCountM() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // A null or empty key writes nothing. Otherwise the flag goes under the key derived through
  // AesUtils.md5, like the other keyed methods.
  public void setFlagForKey(String key, boolean flag) {
    if (TextUtils.isEmpty(key)) {
      return;
    }
    putValue(AesUtils.md5(key) + "", flag);
  }

  public boolean getFlagR() {
    return (Boolean) getValue("", true);
  }

  public long getTimeR0() {
    return (Long) getValue("", 0L);
  }

  // Read-once flag that clears itself through clearFlagH2.
  public boolean consumeFlagR1() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      clearFlagH2();
    }
    return result;
  }

  // Both the check and getCountIfValidP use getValueO. A passing timestamp gives the stored count
  // plus one; a failing one gives 1.
  public void recordTimeR2(long time) {
    if (LaunchCounter.isValid(getValueO())) {
      putValue("", getCountIfValidP() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  public void setFlagTrueR3() {
    putValue("", true);
  }

  // Uses the same key expression as incrementKeyA, so it reads the count that method stores.
  public int getCountForKey(String key) {
    return (Integer) getValue(key + "", 0);
  }

  public int getCountS0() {
    return (Integer) getValue("", 0);
  }

  // Inverse of the read-once flags. An absent value counts as false; on a false reading it stores
  // true through setFlagTrue and returns false. The first call therefore returns false and later
  // calls return true.
  public boolean resetFlagS1() {
    boolean result = (Boolean) getValue("", false);
    if (!result) {
      setFlagTrue();
    }
    return result;
  }

  // The check and getCountIfValidQ both use getValueR. The time argument is stored after the
  // count.
  public void recordTimeS2(long time) {
    if (LaunchCounter.isValid(getValueR())) {
      putValue("", getCountIfValidQ() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  public void setFlagS3(boolean flag) {
    putValue("", flag);
  }

  public int getCountT() {
    return (Integer) getValue("", 0);
  }

  public long getTimeT0() {
    return (Long) getValue("", 0L);
  }

  // Read-once flag in the same shape as consumeFlagA1.
  public boolean consumeFlagT1() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  // The check and getCountIfValidS both use getValueT, so the branch adds one to the stored count.
  public void recordCountT2(long time) {
    if (LaunchCounter.isValid(getValueT())) {
      putValue("", getCountIfValidS() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Despite the setter-like name, this takes no argument: it stores one more than getCountY0 and
  // returns nothing.
  public void setCountT3() {
    putValue("", getCountY0() + 1);
  }

  // Read by incrementKeyC, which writes under the same key expression.
  public int getCountForKeyU(String key) {
    return (Integer) getValue(key + "", 0);
  }

  public int getCountU0() {
    return (Integer) getValue("", 0);
  }

  public boolean consumeFlagU1() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  // The check uses getValueV and the base count comes from the unchecked getCountU.
  public void recordCountU2(long time) {
    if (LaunchCounter.isValid(getValueV())) {
      putValue("", getCountU() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  public void setFlagTrueU3() {
    putValue("", true);
  }

  public int getCountV() {
    return (Integer) getValue("", 0);
  }

  public long getTimeV0() {
    return (Long) getValue("", 0L);
  }

  // Read-once flag: true when absent, false stored after it first returns true.
  public boolean consumeFlagV1() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  // The check and getCountIfValidW both use getValueX, so an accepted timestamp gives the stored
  // count plus one.
  public void recordCountV2(long time) {
    if (LaunchCounter.isValid(getValueX())) {
      putValue("", getCountIfValidW() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Counterpart of getWidgetFlag. Each of the four targets has its own write, other constants
  // write nothing, and a null target throws NullPointerException at the switch.
  public void setWidgetFlag(WidgetHelper.WidgetTarget target, boolean flag) {
    switch (target) {
      case BATTERY_SAVE: putValue("", flag); break;
      case CPU_COOLER: putValue("", flag); break;
      case TOOL_SET: putValue("", flag); break;
      case JUNK_CLEAN: putValue("", flag); break;
      default: break;
    }
  }

  public int getCountW() {
    return (Integer) getValue("", 0);
  }

  public int getCountW0() {
    return (Integer) getValue("", 0);
  }

  // A null or empty key returns true without reading, while a non-empty key with nothing stored
  // returns false. The two cases give opposite answers. isEventFlagged follows the same rule.
  public boolean getFlagForKeyW1(String key) {
    if (TextUtils.isEmpty(key)) {
      return true;
    }
    return (Boolean) getValue(AesUtils.md5(key) + "", false);
  }

  // Stores the count and then the current time, as two writes with no increment.
  public void setCountW2(int count) {
    putValue("", count);
    putValue("", System.currentTimeMillis());
  }

  public long getTimeX() {
    return (Long) getValue("", 0L);
  }

  public long getTimeX0() {
    return (Long) getValue("", 0L);
  }

  public boolean getFlagX1() {
    return (Boolean) getValue("", false);
  }

  // The check uses getValueB0 and the base count comes from getCountA0. The time argument is
  // stored last.
  public void recordCountX2(long time) {
    if (LaunchCounter.isValid(getValueB0())) {
      putValue("", getCountA0() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  public int getCountOfY0() {
    return (Integer) getValue("", 0);
  }

  // Read-once flag that clears itself through clearFlagY2.
  public boolean consumeFlagY1() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      clearFlagY2();
    }
    return result;
  }

  // The check uses getValueD0 and the base count comes from getCountC0.
  public void recordCountY2(long time) {
    if (LaunchCounter.isValid(getValueD0())) {
      putValue("", getCountC0() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  public long getTimeZ() {
    return (Long) getValue("", 0L);
  }

  public long getTimeZ0() {
    return (Long) getValue("", 0L);
  }

  public boolean getFlagZ1() {
    return (Boolean) getValue("", true);
  }

  // The check uses getValueF0 and the base count comes from getCountE0. A rejected timestamp
  // restarts the count at 1.
  public void recordCountZ2(long time) {
    if (LaunchCounter.isValid(getValueF0())) {
      putValue("", getCountE0() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // These named long getters return the stored value, or 0L when nothing is stored, so 0L cannot
  // be told apart from a stored zero. None of them writes.
  public long getAppFreezeUseTime() {
    return (Long) getValue("", 0L);
  }

  public long getAppLockUseTime() {
    return (Long) getValue("", 0L);
  }

  public long getBrowserCleanUseTime() {
    return (Long) getValue("", 0L);
  }

  public long getClipboardUseTime() {
    return (Long) getValue("", 0L);
  }

  public long getDeletedRecoveryUseTime() {
    return (Long) getValue("", 0L);
  }

  public long getFileManagerUseTime() {
    return (Long) getValue("", 0L);
  }

  public long getHiddenAppsUseTime() {
    return (Long) getValue("", 0L);
  }

  public long getMemoryBoostTime() {
    return (Long) getValue("", 0L);
  }

  public long getMemoryCleanTime() {
    return (Long) getValue("", 0L);
  }

  public long getFirstLaunchTime() {
    return (Long) getValue("", 0L);
  }

  public long getLastAppManagerTime() {
    return (Long) getValue("", 0L);
  }

  public long getLastBatterySaveTime() {
    return (Long) getValue("", 0L);
  }

  public long getLastBoostTime() {
    return (Long) getValue("", 0L);
  }

  public long getLastCleanSize() {
    return (Long) getValue("", 0L);
  }

  public long getLastCleanTime() {
    return (Long) getValue("", 0L);
  }

  public long getLastCpuCoolTime() {
    return (Long) getValue("", 0L);
  }

  public long getLastDeepCleanTime() {
    return (Long) getValue("", 0L);
  }

  public long getLastEntryTime() {
    return (Long) getValue("", 0L);
  }

  public long getLastFrontRemoteTime() {
    return (Long) getValue("", 0L);
  }

  public long getLastNotifyTime() {
    return (Long) getValue("", 0L);
  }

  public long getLastPhoneBoostTime() {
    return (Long) getValue("", 0L);
  }

  public long getLastPhotoCleanTime() {
    return (Long) getValue("", 0L);
  }

  public long getLastReminderTime() {
    return (Long) getValue("", 0L);
  }

  public long getLastScanTime() {
    return (Long) getValue("", 0L);
  }

  public long getLastSwipeTime() {
    return (Long) getValue("", 0L);
  }

  public long getLastSyncTime() {
    return (Long) getValue("", 0L);
  }

  public long getLastQueryTime() {
    return (Long) getValue("", 0L);
  }

  public long getResidualTime() {
    return (Long) getValue("", 0L);
  }

  public long getResidualOptionTime() {
    return (Long) getValue("", 0L);
  }

  public long getBoostBonusTime() {
    return (Long) getValue("", 0L);
  }

  public long getDailyCleanedSize() {
    return (Long) getValue("", 0L);
  }

  public long getDailyCleanedTime() {
    return (Long) getValue("", 0L);
  }

  public long getTotalCleanedSize() {
    return (Long) getValue("", 0L);
  }

  public long getPendingRevenue() {
    return (Long) getValue("", 0L);
  }

  // Named int getters defaulting to 0. They are read directly, with no LaunchCounter check.
  public int getBoostBonus() {
    return (Integer) getValue("", 0);
  }

  public int getGuideShownCount() {
    return (Integer) getValue("", 0);
  }

  public int getReminderShownCount() {
    return (Integer) getValue("", 0);
  }

  public int getSecurityQuestionIndex() {
    return (Integer) getValue("", 0);
  }

  // Named string getters returning the stored text or the literal default.
  public String getLastLaunchDay() {
    return (String) getValue("", "");
  }

  public String getLastVisitDay() {
    return (String) getValue("", "");
  }

  public String getSecurityAnswer() {
    return (String) getValue("", "");
  }

  // Takes a default in the same way as getTextOrDefault. A null default throws
  // NullPointerException inside getValue.
  public String getTextByKey(String defValue) {
    return (String) getValue("", defValue);
  }

  // Plain setters that hand the value straight to putValue. The parameter's static type selects
  // the Long, Integer, String or Boolean branch after autoboxing.
  public void setLastCleanSize(long value) {
    putValue("", value);
  }

  public void setLastCleanTime(long value) {
    putValue("", value);
  }

  public void setLastCpuCoolTime(long value) {
    putValue("", value);
  }

  public void setLastEmptyCleanTime(long value) {
    putValue("", value);
  }

  public void setLastPhoneBoostTime(long value) {
    putValue("", value);
  }

  public void setLastNotifyTime(long value) {
    putValue("", value);
  }

  public void setLastReminderTime(long value) {
    putValue("", value);
  }

  public void setNotificationDisabledTime(long value) {
    putValue("", value);
  }

  public void setTotalCleanedSize(long value) {
    putValue("", value);
  }

  public void setPendingRevenue(long value) {
    putValue("", value);
  }

  public void setBoostBonus(int value) {
    putValue("", value);
  }

  public void setSecurityQuestionIndex(int value) {
    putValue("", value);
  }

  public void setLastLaunchDay(String value) {
    putValue("", value);
  }

  public void setLastVisitDay(String value) {
    putValue("", value);
  }

  public void setSecurityAnswer(String value) {
    putValue("", value);
  }

  public void setLockType(String value) {
    putValue("", value);
  }

  public void setAutoCleanEnabled(boolean value) {
    putValue("", value);
  }

  public void setLockEnabled(boolean value) {
    putValue("", value);
  }

  public void setNotificationEnabled(boolean value) {
    putValue("", value);
  }

  public void setNotifyCleanEnabled(boolean value) {
    putValue("", value);
  }

  public void setReminderUnlocked(boolean value) {
    putValue("", value);
  }

  public void setActionHandled(boolean value) {
    putValue("", value);
  }

  // Stores the size and then the current time, as two separate writes.
  public void setDailyCleanedSize(long size) {
    putValue("", size);
    putValue("", System.currentTimeMillis());
  }

  // The key is built by concatenating the type, so passwords for different type values go under
  // different keys.
  public void setPassword(String type, String password) {
    putValue("" + type, password);
  }

  // Marker methods that store the current wall-clock time, taking no argument.
  public void markBoostTime() {
    putValue("", System.currentTimeMillis());
  }

  public void markUnlocked() {
    putValue("", System.currentTimeMillis());
  }

  public void recordResidualActionClick() {
    putValue("", System.currentTimeMillis());
  }

  public void saveResidualOptionChecked() {
    putValue("", System.currentTimeMillis());
  }

  public void saveAdShowTime() {
    putValue("", System.currentTimeMillis());
  }

  public void saveBoostBonusTime() {
    putValue("", System.currentTimeMillis());
  }

  // One-way markers that store true. No method in this class takes a parameter to undo them.
  public void markNotificationClicked() {
    putValue("", true);
  }

  public void markWidgetEnabled() {
    putValue("", true);
  }

  public void closePrivacyBanner() {
    putValue("", true);
  }

  public void setPrivacyTipDismissed() {
    putValue("", true);
  }

  // Stores false. isGuideEnabled defaults to true when nothing is stored.
  public void onGuideFinished() {
    putValue("", false);
  }

  public boolean isAutoCleanEnabled() {
    return (Boolean) getValue("", false);
  }

  public boolean isDirectExit() {
    return (Boolean) getValue("", false);
  }

  public boolean isFlagConsumed() {
    return (Boolean) getValue("", false);
  }

  // Boolean getters differ in their defaults: isGuideEnabled, isLockEnabled,
  // isNotificationEnabled, isRelockOnScreenOffEnabled and needShowRate read true when absent, and
  // the others read false.
  public boolean isGuideEnabled() {
    return (Boolean) getValue("", true);
  }

  public boolean isIntruderSelfieOpened() {
    return (Boolean) getValue("", false);
  }

  public boolean isLockEnabled() {
    return (Boolean) getValue("", true);
  }

  public boolean isNotificationEnabled() {
    return (Boolean) getValue("", true);
  }

  public boolean isNotifyCleanEnabled() {
    return (Boolean) getValue("", false);
  }

  public boolean isPrivacyBannerClosed() {
    return (Boolean) getValue("", false);
  }

  public boolean isPrivacyGuardOpened() {
    return (Boolean) getValue("", false);
  }

  public boolean isPrivacyTipDismissed() {
    return (Boolean) getValue("", false);
  }

  public boolean isRelockOnScreenOffEnabled() {
    return (Boolean) getValue("", true);
  }

  public boolean isReminderUnlocked() {
    return (Boolean) getValue("", false);
  }

  public boolean hasTriedWidget() {
    return (Boolean) getValue("", false);
  }

  public boolean needShowRate() {
    return (Boolean) getValue("", true);
  }

  // Delegates to isNotifyCleanEnabled, so both return the same value.
  public boolean isNotificationCleanEnabled() {
    return isNotifyCleanEnabled();
  }

  // Every isFirst method from here through isFirstVipShown, plus shouldLogLockShown, uses the
  // read-once shape. It returns true when nothing is stored, then stores false, so later calls
  // return false.
  public boolean isFirstBoostCheck() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  public boolean isFirstCleanupOptions() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  public boolean isFirstFileList() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  public boolean isFirstHighPriority() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  public boolean isFirstJunkClean() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  public boolean isFirstLockAppCheck() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  public boolean isFirstNotificationToggle() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  public boolean isFirstOnboarding() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  public boolean isFirstPrivacyDialog() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  public boolean isFirstProStart() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  public boolean isFirstSearch() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  public boolean isFirstStartCounter() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  public boolean isFirstStats() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  public boolean isFirstVipShown() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  public boolean shouldLogLockShown() {
    boolean result = (Boolean) getValue("", true);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  // Returns false while LaunchCounter.isToday accepts the stored time. Otherwise it stores the
  // current time and returns true, so the next call returns false for as long as isToday accepts
  // that new time.
  public boolean isFirstDailyLaunch() {
    if (LaunchCounter.isToday((Long) getValue("", 0L))) {
      return false;
    }
    putValue("", System.currentTimeMillis());
    return true;
  }

  // Same shape as resetFlagS1: an absent value reads false, true is then stored, and the prior
  // value is returned. The first call returns false and later calls return true.
  public boolean isInstallerLogged() {
    boolean result = (Boolean) getValue("", false);
    if (!result) {
      putValue("", true);
    }
    return result;
  }

  // Defaults to false and clears itself after a true reading, so a stored true is reported once.
  public boolean isLaunchedFromNotification() {
    boolean result = (Boolean) getValue("", false);
    if (result) {
      putValue("", false);
    }
    return result;
  }

  // Returns the new value, unlike incrementCountP. Example: with 4 stored, this stores 5 and
  // returns 5.
  public int incrementCount() {
    int result = (Integer) getValue("", 0) + 1;
    putValue("", result);
    return result;
  }

  // Adds one to getReminderShownCount and returns nothing.
  public void increaseReminderCount() {
    putValue("", getReminderShownCount() + 1);
  }

  public void saveBoostState() {
    putValue("", ActivityLifecycleTracker.getInstance().getCurrentState());
  }

  // Reads an int under the key argument directly, with no LaunchCounter check and no hashing.
  public int getDailyCountForKey(String key) {
    return (Integer) getValue(key + "", 0);
  }

  // Same contract as getTimeForKey: 0L for a null or empty key, otherwise a read under the
  // AesUtils.md5-derived key.
  public long getEventTime(String key) {
    if (TextUtils.isEmpty(key)) {
      return 0L;
    }
    return (Long) getValue(AesUtils.md5(key) + "", 0L);
  }

  // Writes nothing for a null or empty key. Otherwise it stores the current time under the
  // md5-derived key that getEventTime reads.
  public void saveEventTime(String key) {
    if (TextUtils.isEmpty(key)) {
      return;
    }
    putValue(AesUtils.md5(key) + "", System.currentTimeMillis());
  }

  // Returns true for a null or empty key without reading, and false for a non-empty key with
  // nothing stored.
  public boolean isEventFlagged(String key) {
    if (TextUtils.isEmpty(key)) {
      return true;
    }
    return (Boolean) getValue(AesUtils.md5(key) + "", false);
  }

  // Ignores a null or empty key. Otherwise it stores the flag under the md5-derived key that
  // isEventFlagged reads.
  public void setEventFlag(String key, boolean flag) {
    if (TextUtils.isEmpty(key)) {
      return;
    }
    putValue(AesUtils.md5(key) + "", flag);
  }

  // The count reads as 0 once getAppLockNotifyTime fails LaunchCounter.isValid. The stored value
  // is left in place until recordAppLockNotify restarts it.
  public int getAppLockNotifyCount() {
    if (LaunchCounter.isValid(getAppLockNotifyTime())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getAppLockNotifyTime() {
    return (Long) getValue("", 0L);
  }

  // Because getAppLockNotifyCount tests the same timestamp as the branch, an accepted timestamp
  // yields the stored count plus one. The caller's time is written afterwards. Example: count 2
  // with an accepted time becomes 3; with a rejected time, 1.
  public void recordAppLockNotify(long time) {
    if (LaunchCounter.isValid(getAppLockNotifyTime())) {
      putValue("", getAppLockNotifyCount() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Gated by getAppManagerNotifyTime: the stored count while that time passes
  // LaunchCounter.isValid, otherwise 0.
  public int getAppManagerNotifyCount() {
    if (LaunchCounter.isValid(getAppManagerNotifyTime())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getAppManagerNotifyTime() {
    return (Long) getValue("", 0L);
  }

  // Increase-or-restart on the app-manager notification count, then the caller's time is stored.
  public void recordAppManagerNotify(long time) {
    if (LaunchCounter.isValid(getAppManagerNotifyTime())) {
      putValue("", getAppManagerNotifyCount() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Returns 0 rather than a stale count when getBatteryNotifyTime is rejected.
  public int getBatteryNotifyCount() {
    if (LaunchCounter.isValid(getBatteryNotifyTime())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getBatteryNotifyTime() {
    return (Long) getValue("", 0L);
  }

  // Increases the battery notification count, or restarts it at 1, before storing the new time.
  public void recordBatteryNotify(long time) {
    if (LaunchCounter.isValid(getBatteryNotifyTime())) {
      putValue("", getBatteryNotifyCount() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Gated by getClipboardNotifyTime in the same way as the other notify counts.
  public int getClipboardNotifyCount() {
    if (LaunchCounter.isValid(getClipboardNotifyTime())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getClipboardNotifyTime() {
    return (Long) getValue("", 0L);
  }

  // The branch and getClipboardNotifyCount check the same timestamp, so the increment starts from
  // the stored count.
  public void recordClipboardNotify(long time) {
    if (LaunchCounter.isValid(getClipboardNotifyTime())) {
      putValue("", getClipboardNotifyCount() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Gated by getCpuCoolerNotifyTime; a rejected time reads as 0.
  public int getCpuCoolerNotifyCount() {
    if (LaunchCounter.isValid(getCpuCoolerNotifyTime())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getCpuCoolerNotifyTime() {
    return (Long) getValue("", 0L);
  }

  // The count is written before the time, so the check always sees the timestamp from the previous
  // record call.
  public void recordCpuCoolerNotify(long time) {
    if (LaunchCounter.isValid(getCpuCoolerNotifyTime())) {
      putValue("", getCpuCoolerNotifyCount() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Gated by getDeepCleanNotifyTime.
  public int getDeepCleanNotifyCount() {
    if (LaunchCounter.isValid(getDeepCleanNotifyTime())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getDeepCleanNotifyTime() {
    return (Long) getValue("", 0L);
  }

  // Increase-or-restart for the deep-clean count. The count has no upper bound, apart from int
  // wrap-around.
  public void recordDeepCleanNotify(long time) {
    if (LaunchCounter.isValid(getDeepCleanNotifyTime())) {
      putValue("", getDeepCleanNotifyCount() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Gated by getGameBoostNotifyTime.
  public int getGameBoostNotifyCount() {
    if (LaunchCounter.isValid(getGameBoostNotifyTime())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getGameBoostNotifyTime() {
    return (Long) getValue("", 0L);
  }

  // Increase-or-restart for the game-boost count, then the caller's time is stored.
  public void recordGameBoostNotify(long time) {
    if (LaunchCounter.isValid(getGameBoostNotifyTime())) {
      putValue("", getGameBoostNotifyCount() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Gated by getJunkNotifyTime; a rejected time reads as 0.
  public int getJunkNotifyCount() {
    if (LaunchCounter.isValid(getJunkNotifyTime())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getJunkNotifyTime() {
    return (Long) getValue("", 0L);
  }

  // Increase-or-restart for the junk count. The time argument is stored even if it is older than
  // the previous one.
  public void recordJunkNotify(long time) {
    if (LaunchCounter.isValid(getJunkNotifyTime())) {
      putValue("", getJunkNotifyCount() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Gated by getNetworkNotifyTime.
  public int getNetworkNotifyCount() {
    if (LaunchCounter.isValid(getNetworkNotifyTime())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getNetworkNotifyTime() {
    return (Long) getValue("", 0L);
  }

  // Increase-or-restart for the network count, then the caller's time is stored.
  public void recordNetworkNotify(long time) {
    if (LaunchCounter.isValid(getNetworkNotifyTime())) {
      putValue("", getNetworkNotifyCount() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Gated by getNotificationCleanNotifyTime.
  public int getNotificationCleanNotifyCount() {
    if (LaunchCounter.isValid(getNotificationCleanNotifyTime())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getNotificationCleanNotifyTime() {
    return (Long) getValue("", 0L);
  }

  // Increase-or-restart for the notification-clean count, in the same order: count first, then
  // time.
  public void recordNotificationCleanNotify(long time) {
    if (LaunchCounter.isValid(getNotificationCleanNotifyTime())) {
      putValue("", getNotificationCleanNotifyCount() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Gated by getPhoneBoostNotifyTime.
  public int getPhoneBoostNotifyCount() {
    if (LaunchCounter.isValid(getPhoneBoostNotifyTime())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getPhoneBoostNotifyTime() {
    return (Long) getValue("", 0L);
  }

  // Increase-or-restart for the phone-boost count, then the caller's time is stored.
  public void recordPhoneBoostNotify(long time) {
    if (LaunchCounter.isValid(getPhoneBoostNotifyTime())) {
      putValue("", getPhoneBoostNotifyCount() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Gated by getPhotoCleanNotifyTime.
  public int getPhotoCleanNotifyCount() {
    if (LaunchCounter.isValid(getPhotoCleanNotifyTime())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getPhotoCleanNotifyTime() {
    return (Long) getValue("", 0L);
  }

  // Increase-or-restart for the photo-clean count, then the caller's time is stored.
  public void recordPhotoCleanNotify(long time) {
    if (LaunchCounter.isValid(getPhotoCleanNotifyTime())) {
      putValue("", getPhotoCleanNotifyCount() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Gated by getUpdateNotifyTime.
  public int getUpdateNotifyCount() {
    if (LaunchCounter.isValid(getUpdateNotifyTime())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getUpdateNotifyTime() {
    return (Long) getValue("", 0L);
  }

  // Increase-or-restart for the update count, then the caller's time is stored.
  public void recordUpdateNotify(long time) {
    if (LaunchCounter.isValid(getUpdateNotifyTime())) {
      putValue("", getUpdateNotifyCount() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Show counts from here on follow the notify pattern: the stored count while the last-show time
  // passes LaunchCounter.isValid, otherwise 0.
  public int getAppManagerShowCount() {
    if (LaunchCounter.isValid(getAppManagerLastShowTime())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getAppManagerLastShowTime() {
    return (Long) getValue("", 0L);
  }

  // Increase-or-restart for the app-manager show count. The caller's time becomes the new
  // last-show time.
  public void recordAppManagerShown(long time) {
    if (LaunchCounter.isValid(getAppManagerLastShowTime())) {
      putValue("", getAppManagerShowCount() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Gated by getChargeLastShowTime.
  public int getChargeShowCount() {
    if (LaunchCounter.isValid(getChargeLastShowTime())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getChargeLastShowTime() {
    return (Long) getValue("", 0L);
  }

  // Increase-or-restart for the charge show count, then the caller's time is stored.
  public void recordChargeShown(long time) {
    if (LaunchCounter.isValid(getChargeLastShowTime())) {
      putValue("", getChargeShowCount() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Gated by getCleanLastShowTime.
  public int getCleanShowCount() {
    if (LaunchCounter.isValid(getCleanLastShowTime())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getCleanLastShowTime() {
    return (Long) getValue("", 0L);
  }

  // Increase-or-restart for the clean show count, then the caller's time is stored.
  public void recordCleanShown(long time) {
    if (LaunchCounter.isValid(getCleanLastShowTime())) {
      putValue("", getCleanShowCount() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Gated by getClipboardLastShowTime.
  public int getClipboardShowCount() {
    if (LaunchCounter.isValid(getClipboardLastShowTime())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getClipboardLastShowTime() {
    return (Long) getValue("", 0L);
  }

  // Increase-or-restart for the clipboard show count, then the caller's time is stored.
  public void recordClipboardShown(long time) {
    if (LaunchCounter.isValid(getClipboardLastShowTime())) {
      putValue("", getClipboardShowCount() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Gated by getCpuCoolerLastShowTime.
  public int getCpuCoolerShowCount() {
    if (LaunchCounter.isValid(getCpuCoolerLastShowTime())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getCpuCoolerLastShowTime() {
    return (Long) getValue("", 0L);
  }

  // Increase-or-restart for the CPU-cooler show count, then the caller's time is stored.
  public void recordCpuCoolerShown(long time) {
    if (LaunchCounter.isValid(getCpuCoolerLastShowTime())) {
      putValue("", getCpuCoolerShowCount() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Gated by getLargeFileLastShowTime.
  public int getLargeFileShowCount() {
    if (LaunchCounter.isValid(getLargeFileLastShowTime())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getLargeFileLastShowTime() {
    return (Long) getValue("", 0L);
  }

  // Increase-or-restart for the large-file show count, then the caller's time is stored.
  public void recordLargeFileShown(long time) {
    if (LaunchCounter.isValid(getLargeFileLastShowTime())) {
      putValue("", getLargeFileShowCount() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Gated by getResidualLastShowTime.
  public int getResidualShowCount() {
    if (LaunchCounter.isValid(getResidualLastShowTime())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getResidualLastShowTime() {
    return (Long) getValue("", 0L);
  }

  // Increase-or-restart for the residual show count, then the caller's time is stored.
  public void recordResidualShown(long time) {
    if (LaunchCounter.isValid(getResidualLastShowTime())) {
      putValue("", getResidualShowCount() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Gated by getSavingLastShowTime.
  public int getSavingShowCount() {
    if (LaunchCounter.isValid(getSavingLastShowTime())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getSavingLastShowTime() {
    return (Long) getValue("", 0L);
  }

  // Increase-or-restart for the saving show count, then the caller's time is stored.
  public void recordSavingShown(long time) {
    if (LaunchCounter.isValid(getSavingLastShowTime())) {
      putValue("", getSavingShowCount() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Gated by getSpeedLastShowTime.
  public int getSpeedShowCount() {
    if (LaunchCounter.isValid(getSpeedLastShowTime())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getSpeedLastShowTime() {
    return (Long) getValue("", 0L);
  }

  // Increase-or-restart for the speed show count, then the caller's time is stored.
  public void recordSpeedShown(long time) {
    if (LaunchCounter.isValid(getSpeedLastShowTime())) {
      putValue("", getSpeedShowCount() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }

  // Gated by getWifiTestLastShowTime.
  public int getWifiTestShowCount() {
    if (LaunchCounter.isValid(getWifiTestLastShowTime())) {
      return (Integer) getValue("", 0);
    }
    return 0;
  }

  public long getWifiTestLastShowTime() {
    return (Long) getValue("", 0L);
  }

  // Increase-or-restart for the Wi-Fi test show count. Example: count 4 with an accepted time
  // becomes 5, and a rejected time gives 1, before the new time is stored.
  public void recordWifiTestShown(long time) {
    if (LaunchCounter.isValid(getWifiTestLastShowTime())) {
      putValue("", getWifiTestShowCount() + 1);
    } else {
      putValue("", 1);
    }
    putValue("", time);
  }
}
