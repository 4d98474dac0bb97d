/*
 * Builds JSON command strings that set device data points. A process-wide singleton hands out one
 * cached instance per command class. Each instance carries a fixed dp id and a value that the
 * caller sets, and getStringCommands turns one or several commands into a JSON object keyed by dp
 * id. Because the cached instances are shared, a value set on one stays until the next setValue,
 * so callers set the value right before serializing.
 */
package com.elrazo.tuya.fotilecmd;

import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FotileCommand {
    private static FotileCommand instance = new FotileCommand();

    /**
     * Cache from each command class to its single instance, filled lazily by getCommandInstance.
     */
    private Map<Class, Command> cacheCommand = new ArrayMap(20);

    public static FotileCommand get() {
        return instance;
    }

    @SuppressWarnings("all")
    public String getStringCommands(Command command) {
        Map maps = new HashMap(1);
        // Enum values are sent as their type-value string and other values as they are, e.g.
        // FotileCleanLevel holding MAX gives {"4":"max"} and FotileSwitch holding true gives
        // {"1":true}.
        if (command.getValue() instanceof Enum) {
            maps.put(command.getDpId(), command.getEnumValue());
        } else {
            maps.put(command.getDpId(), command.getValue());
        }
        return JSON.toJSONString(maps);
    }

    @SuppressWarnings("all")
    public String getStringCommands(List<Command> command) {
        Map maps = new HashMap(command.size());
        // Commands that share a dp id overwrite each other, so the last one in the list wins.
        for (Command cd : command) {
            if (cd.getValue() instanceof Enum) {
                maps.put(cd.getDpId(), cd.getEnumValue());
            } else {
                maps.put(cd.getDpId(), cd.getValue());
            }
        }
        return JSON.toJSONString(maps);
    }

    public FotileCommand.FotileSwitch getSwitchCmd() {
        return (FotileSwitch) getCommandInstance(FotileCommand.FotileSwitch.class);
    }

    public FotileCommand.FotileStart getStartCmd() {
        return (FotileStart) getCommandInstance(FotileCommand.FotileStart.class);
    }

    public FotileCommand.FotilePause getPauseCmd() {
        return (FotilePause) getCommandInstance(FotileCommand.FotilePause.class);
    }

    public FotileCommand.FotileCleanLevel getCleanLevel() {
        return (FotileCleanLevel) getCommandInstance(FotileCommand.FotileCleanLevel.class);
    }

    public FotileCommand.FotileWorkMode getWorkMode() {
        return (FotileWorkMode) getCommandInstance(FotileCommand.FotileWorkMode.class);
    }

    public FotileCommand.FotileWaterSet getWaterSet() {
        return (FotileWaterSet) getCommandInstance(FotileCommand.FotileWaterSet.class);
    }

    private Command getCommandInstance(Class<? extends Command> objClass) {
        // If newInstance fails, nothing is cached, so get returns null and the typed getter
        // returns null too.
        if (!cacheCommand.containsKey(objClass)) {
            try {
                cacheCommand.put(objClass, objClass.newInstance());
            } catch (Exception e) {

            }
        }
        return cacheCommand.get(objClass);
    }

    public static abstract class Command<T> {
        public T value;

        public T getValue() {
            return value;
        }

        public void setValue(T t) {
            this.value = t;
        }

        public abstract String getDpId();

        /**
         * Default for commands whose value is not an enum; it is only called when the value is an
         * Enum, so subclasses with enum values override it.
         */
        public String getEnumValue() {
            return "";
        }
    }

    public static final class FotileSwitch extends Command<Boolean> {

        @Override
        public void setValue(Boolean aBoolean) {
            super.setValue(aBoolean);
        }

        @Override
        public String getDpId() {
            return "1";
        }


    }

    public static final class FotileStart extends Command<Boolean> {

        @Override
        public String getDpId() {
            return "2";
        }
    }

    public static final class FotilePause extends Command<Boolean> {

        @Override
        public String getDpId() {
            return "3";
        }
    }

    public static final class FotileCleanLevel extends Command<CleanEnum> {

        @Override
        public String getEnumValue() {
            // The value is non-null here because getStringCommands calls this only after an
            // instanceof Enum check.
            return getValue().getTypeValue();
        }

        @Override
        public String getDpId() {
            return "4";
        }
    }

    public static final class FotileWorkMode extends Command<WorkModeEnum> {


        @Override
        public String getEnumValue() {
            return getValue().getTypeValue();
        }

        @Override
        public String getDpId() {
            return "6";
        }
    }

    public static final class FotileWaterSet extends Command<Integer> {

        @Override
        public String getDpId() {
            return "12";
        }
    }
}
