/*
 * Builds reminder tasks from four stored lists: plans (schedulers), box tasks, closed-task markers
 * and message texts. A background loop then posts a notification at each task's time and keeps
 * system alarms set for the next few reminders. start replaces the static instance: it interrupts
 * the old loop, then on a new thread builds a fresh instance, whose constructor reloads all four
 * lists from NotificationStore, and starts that instance's loop. getTasksByDateTime expands the
 * plans for one day, merges in the box tasks, adds copies 10 and 20 minutes later, and sorts the
 * result. todayTasks, nextSixTasks and the loop are all built on that method.
 */
package k.local.push;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import notification.scheduling.AlarmScheduler;
import notification.scheduling.DebugLogger;
import notification.scheduling.NotificationHelper;
import notification.scheduling.ObjectCloner;
import notification.scheduling.TaskTimeCalculator;
import notification.scheduling.TimeUtils;
import notification.storage.NotificationStore;

import net.zenvetia.flutter.local_notification.model.Dattern;
import net.zenvetia.flutter.local_notification.model.NotificationIntentMsg;
import net.zenvetia.flutter.local_notification.model.NotificationMsg;
import net.zenvetia.flutter.local_notification.model.Scheduler;
import net.zenvetia.flutter.local_notification.model.Task;

/**
 * 本地推送主模块处理类
 */
public class LocalPushScheduler {
    /**
     * Replaced by start on every call, after start has stopped the previous instance's loop.
     */
    public static LocalPushScheduler instance;
    /**
     * Created by startLoop; stopLoop interrupts it.
     */
    Thread loopThread;

    /**
     * All four lists are read once, by loadData in the constructor, so later store writes take
     * effect only when start builds a new instance.
     */
    List<Scheduler> schedulers;
    /**
     * Closed markers are applied only when the first entry's date equals the date being built;
     * entries are matched by plan or box id and minute.
     */
    List<Task> closedTasks;
    List<NotificationMsg> notificationMsgs;
    List<Task> boxTasks;
    /**
     * Set to true when the loop thread begins running.
     */
    boolean looping;

    /**
     * Serializes the tap data with fastjson; showDueNotifications attaches the resulting string to
     * each notification it posts.
     */
    static String buildClickPayload(int schedulerId, String uri, int taskId, int taskDate, int originTaskTime) {
        NotificationIntentMsg notificationIntentMsg = new NotificationIntentMsg(null, schedulerId, uri, taskId, taskDate, originTaskTime);
        return com.alibaba.fastjson.JSON.toJSONString(notificationIntentMsg);
    }

    /*
     *   获取最近的6条提醒数据
     */
    private List<Calendar> buildAlarmCalendars() {
        // Each selected task becomes a Calendar on its day number, with the hour and minute taken
        // from taskTime, which is a minute of the day.
        List<Calendar> calendars = new ArrayList<>();
        List<Task> last6Tasks = nextSixTasks();
        DebugLogger.log("getLast6Task:" + last6Tasks.toString());

        for (Task task : last6Tasks) {
            Calendar calendar = TimeUtils.dayToCalendar(task.getTaskDate());
            // For example, a taskTime of 510 gives hour 510/60 = 8 and minute 510%60 = 30, which
            // is 08:30.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), task.getTaskTime() / 60, task.getTaskTime() % 60);
            calendars.add(calendar);
        }

        //如果多于两条且首尾任务在同一天、那补充之后3天的alarm
        if (last6Tasks.size() > 2 && last6Tasks.get(0).getTaskDate() == last6Tasks.get(last6Tasks.size() - 1).getTaskDate()) {
            // These three extra calendars keep whatever time of day dayToCalendar sets, not a task
            // time. For example, six tasks that all fall on day D also add alarms on D+1, D+2 and
            // D+3.
            Calendar calendar = TimeUtils.dayToCalendar(last6Tasks.get(0).getTaskDate());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            calendars.add(calendar);

            calendar = TimeUtils.dayToCalendar(last6Tasks.get(0).getTaskDate());
            calendar.add(Calendar.DAY_OF_MONTH, 2);
            calendars.add(calendar);

            calendar = TimeUtils.dayToCalendar(last6Tasks.get(0).getTaskDate());
            calendar.add(Calendar.DAY_OF_MONTH, 3);
            calendars.add(calendar);
        }


        // The formatted strings are used only for the log line below.
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < calendars.size(); i++) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            datas.add(simpleDateFormat.format(calendars.get(i).getTime()));

        }
        DebugLogger.log("last task date:" + datas.toString());

        return calendars;
    }

    /*
     *  取未来6条提醒
     */
    private List<Task> nextSixTasks() {
        // Day 0 uses todayTasks, so only the rest of today counts; every later day is queried from
        // minute 0.
        List<Task> tasks = new ArrayList<>();
        for (int i = 0; i < 180; i++) {           //取以后180天的任务，每次循环取一天的任务进来
            if (tasks.size() >= 6) {                                //当满足6个的时候直接退出
                break;
            }
            // Today's day number is re-read on every pass of the loop.
            int todayDate = (int) TimeUtils.getDayNumber(Calendar.getInstance());//获取今天的天数

            List<Task> daytasks = new ArrayList<>();
            if (i == 0) {
                daytasks = todayTasks();
            } else {
                daytasks = getTasksByDateTime(todayDate + i, 0);            //取全天任务数据
            }

            List<Task> tail = new ArrayList<>();                      //存放时间比上一条更晚的数据

            // tail keeps a task only if it is strictly later than the last task kept. Because
            // getTasksByDateTime returns its list sorted, this drops tasks that share a time: two
            // plans at 08:00 give one entry, and an 08:10 follow-up copy hides another plan's
            // 08:10 task.
            for (Task daytask : daytasks) {
                if (tail.size() == 0) {
                    tail.add(daytask);
                } else {
                    long firstTime = TaskTimeCalculator.getTaskTimeMillis(tail.get(tail.size() - 1));
                    long secondTime = TaskTimeCalculator.getTaskTimeMillis(daytask);
                    if (firstTime < secondTime) {
                        tail.add(daytask);
                    }
                }
            }

            // alarm is the number of free slots left. For example, with 4 tasks already held and a
            // tail of 5, only the first 2 of the tail are taken.
            int alarm = 6 - tasks.size();
            if (alarm >= tail.size()) {
                tasks.addAll(tail);
            } else {
                tasks.addAll(tail.subList(0, alarm));
            }


        }
        return tasks;
    }

    /*
     *   取当天剩下的提醒
     */
    private List<Task> todayTasks() {
        // getTasksByDateTime reaches back 20 minutes, and the filter below removes those earlier
        // tasks. For example, at minute 600 the query starts at 580, but only tasks at 600 or
        // later are kept, which includes a 590 task's +10 copy.
        int todayDate = (int) TimeUtils.getDayNumber(Calendar.getInstance());//获取今天的天数
        int nowMinute = TimeUtils.getMinuteOfDay(Calendar.getInstance());          //获取当前时间

        List<Task> todayTasks = getTasksByDateTime(todayDate, nowMinute);

        List<Task> results = new ArrayList<>();
        for (Task task : todayTasks) {
            if (task.getTaskTime() >= nowMinute) {
                results.add(task);
            }
        }

        return results;
    }

    public LocalPushScheduler() {
        loadData();
    }

    /**
     * Only the first call builds an instance, and so runs loadData, on the calling thread. In both
     * branches a new thread sleeps for 1 ms, builds another instance that reloads the store, and
     * starts its loop, replacing the instance set here.
     */
    public static void start(final Context context) {
        boolean firstStart = false;
        if (LocalPushScheduler.instance == null) {
            firstStart = true;
            LocalPushScheduler.instance = new LocalPushScheduler();
        } else {
            // The old loop thread is interrupted before its replacement is created.
            LocalPushScheduler.instance.stopLoop();
        }

        if (firstStart) {
            new Thread() {
                @Override
                public void run() {
                    super.run();

                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    LocalPushScheduler.instance = new LocalPushScheduler();
                    LocalPushScheduler.instance.startLoop(context);
                }
            }.start();
        } else {
            new Thread() {
                @Override
                public void run() {
                    super.run();

                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    LocalPushScheduler.instance = new LocalPushScheduler();
                    LocalPushScheduler.instance.startLoop(context);
                }
            }.start();
        }
    }


    /**
     * taskDate is a day number and taskTime a minute of that day. The result holds the open plan
     * tasks from taskTime minus 20 onward, that date's open box tasks, and +10 and +20 minute
     * copies of each, sorted by date and then by time.
     */
    public List<Task> getTasksByDateTime(int taskDate, int taskTime) {
        DebugLogger.log("getTasksByDateTime");

        List<Task> result = new ArrayList<>();
        // When there are no plans and no box tasks, the result is an empty list, with no copies.
        if (schedulers.size() == 0 && boxTasks.size() == 0) {
            return result;
        }
        // For example, a taskTime of 10 gives -10, which is clamped to 0, so the whole day is
        // included.
        int _taskTime = taskTime - 20;                                      //已过去20分钟以内的提醒也取进来
        if (_taskTime < 0) {
            _taskTime = 0;
        }

        for (int i = 0; i < schedulers.size(); i++) {
            List<Task> _tasks = new ArrayList<>();
            Scheduler scheduler = schedulers.get(i);
            Dattern dattern = scheduler.getDattern();
            int dattern_startDate = dattern.getStartDate();
            int dattern_periodDays = dattern.getPeriodDays();
            int dattern_endDate = dattern.getEndDate();
            if (dattern_endDate == 0) {
                // An endDate of 0 is open-ended: the range is extended to ten 365-day years from
                // today.
                dattern_endDate = (int) TimeUtils.getDayNumber(Calendar.getInstance()) + 365 * 10;     //如果endDate为0，表示无结束时间、一直循环到10年后
            }


            // Sorts the stored plan's own timers list in place, so its tasks are created in time
            // order, and saveSchedulers later persists that order.
            Collections.sort(dattern.getTimers());      //排序

            // Both ends of the range are inclusive.
            if (dattern_endDate >= taskDate && taskDate >= dattern_startDate) {          //判断任务时间是否在结束时间之前、开始时间之后
                // Fires on the start date and on every periodDays after it. For example, start 100
                // with period 3 gives days 100, 103, 106 and so on.
                if (dattern.getState().equals("PillPlanState.regularPlan") && (taskDate - dattern_startDate) % dattern_periodDays == 0) {     //每隔几天吃
                    for (int timerTime : scheduler.getDattern().getTimers()) {                      //取当前计划的每个提醒时间
                        if (timerTime >= _taskTime) {
                            Task task = createTask(scheduler, taskDate, timerTime, 0);
                            _tasks.add(task);
                        }
                    }
                }

                if (dattern.getState().equals("PillPlanState.customScheme")) {

                    // Uses the same every-periodDays rule as regularPlan.
                    if (dattern.getScheme().equals("CustomPlanState.jianGeShiJian") && (taskDate - dattern_startDate) % dattern_periodDays == 0) {   //这里是间隔时间
                        for (int timerTime : scheduler.getDattern().getTimers()) {
                            if (timerTime >= _taskTime) {
                                Task task = createTask(scheduler, taskDate, timerTime, 0);
                                _tasks.add(task);
                            }
                        }
                    }

                    if (dattern.getScheme().equals("CustomPlanState.teDingRiQi")) {                //这里是特定星期几
                        Calendar calendar = TimeUtils.dayToCalendar(taskDate);
                        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                        // weekDays is indexed by DAY_OF_WEEK minus 1, so index 0 is Sunday and
                        // index 6 is Saturday.
                        if (dattern.getWeekDays().get(dayOfWeek - 1)) {

                            for (int timerTime : scheduler.getDattern().getTimers()) {
                                if (timerTime >= _taskTime) {
                                    Task task = createTask(scheduler, taskDate, timerTime, 0);
                                    _tasks.add(task);
                                }
                            }
                        }
                    }

                    if (dattern.getScheme().equals("CustomPlanState.teDingZhouQi")) {        //这里是特定周期
                        // dur is the 1-based position within the cycle, and a day is kept when dur
                        // is from 1 to durationDays. For example, start 100, period 7 and duration
                        // 3 gives dur 1 to 3 on days 100 to 102, dur 4 on day 103 (dropped), dur 0
                        // on day 106 (dropped), and dur 1 again on day 107.
                        int dur = ((taskDate - dattern.getStartDate() + 1) % dattern.getPeriodDays());
                        if (dur <= dattern.getDurationDays() && dur > 0) {                                //在持续天数之内就取

                            for (int timerTime : scheduler.getDattern().getTimers()) {
                                if (timerTime >= _taskTime) {
                                    Task task = createTask(scheduler, taskDate, timerTime, 0);
                                    _tasks.add(task);
                                }
                            }
                        }
                    }
                }


                if (closedTasks.size() > 0 && closedTasks.get(0).getTaskDate() == taskDate) {
                    for (Task closedTask : closedTasks) {
                        for (Task task : _tasks) {
                            // Plan tasks are matched to closed markers by plan id and minute, and
                            // the marker's closed value is copied onto the task.
                            if (task.getSchedulerId() == closedTask.getSchedulerId() && task.getTaskTime() == closedTask.getTaskTime()) {
                                task.setClosed(closedTask.getClosed());
                            }
                        }
                    }
                }


                for (int j = 0; j < _tasks.size(); j++) {           // 只保留未关闭的任务
                    Task _task = _tasks.get(j);
                    if (_task.getClosed() == 0) {
                        result.add(_task);
                    }
                }
            }
        }

        // Box tasks match only the exact date with no time window, and are the stored objects
        // themselves, so the fields set below stay on them. Closed ones are left out, as plan
        // tasks are.
        for (Task eachBoxTask : boxTasks) {
            if (eachBoxTask.getTaskDate() != taskDate) continue;

            if (closedTasks.size() > 0 && closedTasks.get(0).getTaskDate() == taskDate) {
                for (Task closedTask : closedTasks) {
                    // Box tasks are matched to closed markers by box id and minute instead.
                    if (eachBoxTask.getBoxId() == closedTask.getBoxId() && eachBoxTask.getTaskTime() == closedTask.getTaskTime()) {
                        eachBoxTask.setClosed(closedTask.getClosed());
                    }
                }
            }

            for (NotificationMsg msg : notificationMsgs) {
                // If several messages share a box id, the last one in the list wins.
                if (msg.getBoxId() == eachBoxTask.getBoxId()) {
                    eachBoxTask.setTitle(msg.getTitle());
                    eachBoxTask.setContent(msg.getContent());
                    eachBoxTask.setSound(msg.getSound());
                }
            }

            if (eachBoxTask.getTitle().equals("")) {
                eachBoxTask.setTitle("盒子未知,请联系客服");
            }

            // Making originTaskTime equal to taskTime lets the follow-up copies below still report
            // the original minute.
            eachBoxTask.setOriginTaskTime(eachBoxTask.getTaskTime());
            if (eachBoxTask.getClosed() == 0) {
                result.add(eachBoxTask);
            }
        }


        List<Task> tooFastTasks = new ArrayList<>();            // 每条提醒在10分钟和20分钟后各补充一条
        // Copies go into a separate list and are added only after this loop, so copies are never
        // copied again.
        for (int i = 0; i < result.size(); i++) {
            Task caskTask = result.get(i);

            // Deep copies leave the original untouched and keep its originTaskTime. From 1410 on
            // there are no copies, as they would fall on the next day.
            Task _caskTask1 = ObjectCloner.deepCopy(caskTask);
            // For example, 480 (08:00) yields 490 and 500, 1405 yields 1415 and 1425, and 1410
            // yields no copies.
            if (_caskTask1.getTaskTime() < 1410) {      //1410是23:30
                _caskTask1.setTaskTime(_caskTask1.getTaskTime() + 10);
                tooFastTasks.add(_caskTask1);
            }
            Task _caskTask2 = ObjectCloner.deepCopy(caskTask);
            if (_caskTask2.getTaskTime() < 1410) {      //1410是23:30
                _caskTask2.setTaskTime(_caskTask2.getTaskTime() + 20);
                tooFastTasks.add(_caskTask2);
            }
        }
        result.addAll(tooFastTasks);

        // Collections.sort is stable, so entries with the same date and minute keep their
        // insertion order: plan tasks first, then box tasks, then copies.
        Collections.sort(result, new Comparator<Task>() {
            @Override
            public int compare(Task o1, Task o2) {
                int time1 = 0;
                int time2 = 0;
                if (o1.getTaskDate() != o2.getTaskDate()) {
                    time1 = o1.getTaskDate();
                    time2 = o2.getTaskDate();
                } else {
                    time1 = o1.getTaskTime();
                    time2 = o2.getTaskTime();
                }
                return time1 - time2;
            }
        });                 // 把任务按照日期和时分进行从小到大排序。
        return result;
    }

    /**
     * The texts, sound and uri come from the message whose box id matches the plan's box id; the
     * last match wins, and with no match the title gets the placeholder.
     */
    Task createTask(Scheduler scheduler, int taskDate, int taskTime, int close) {
        Task _task = new Task();
        _task.setSchedulerId(scheduler.getSchedulerId());
        _task.setTaskDate(taskDate);
        _task.setTaskTime(taskTime);
        _task.setClosed(close);
        _task.setTitle("");
        _task.setOriginTaskTime(taskTime);

        for (NotificationMsg msg : notificationMsgs) {
            if (msg.getBoxId() == scheduler.getBoxId()) {
                _task.setTitle(msg.getTitle());
                _task.setContent(msg.getContent());
                _task.setSound(msg.getSound());
                _task.setUri(msg.getBoxUri());
            }
        }

        if (_task.getTitle().equals("")) {
            _task.setTitle("盒子未知,请联系客服");
        }

        return _task;
    }

    /**
     * 发送提醒
     */
    List<Task> showDueNotifications(Context context, List<Task> todayTasks, long todayTaskTime) {
        // Every task whose computed time equals todayTaskTime exactly is shown, so several tasks
        // at the same minute are posted together. The tasks not shown are returned as the
        // remaining list.
        List<Task> resultTasks = new ArrayList<>();
        for (Task task : todayTasks) {
            long taskTimeMillis = TaskTimeCalculator.getTaskTimeMillis(task);
            if (taskTimeMillis == todayTaskTime) {
                DebugLogger.log("show notification!!!!!!!!!!!!!!!!!!!!!!!!!!!!!" + task.toString());
                String payload = LocalPushScheduler.buildClickPayload(task.getSchedulerId(), task.getUri(), task.getTaskId(), task.getTaskDate(), task.getOriginTaskTime());
                NotificationHelper.showNotificationWithSound(context, task.getTitle(), task.getContent(), task.getSound(), payload);
            } else {
                resultTasks.add(task);
            }
        }
        return resultTasks;
    }

    /**
     * Fills the four lists that getTasksByDateTime and createTask read.
     */
    void loadData() {
        schedulers = NotificationStore.getInstance().getSchedulers();
        closedTasks = NotificationStore.getInstance().getTasks();
        notificationMsgs = NotificationStore.getInstance().getNotificationMsgs();
        boxTasks = NotificationStore.getInstance().getFreshTasks();
    }

    public void startLoop(final Context context) {
        DebugLogger.log("start loop*******************************");

        // Each pass does the following: it recomputes today's tasks when the date changes,
        // reschedules the alarms, and then either sleeps until the next task and posts it, or
        // sleeps and ends the thread.
        loopThread = new Thread(new Runnable() {
            @Override
            public void run() {
                List<Task> todayTasks = new ArrayList<>();
                LocalPushScheduler.this.looping = true;
                int lastTodayDate = 0;
                while (!Thread.interrupted()) {
                    try {
                        DebugLogger.log("loop first***********************************************************************");
                        int todayDate = (int) TimeUtils.getDayNumber(Calendar.getInstance());
                        if (todayDate != lastTodayDate) {
                            todayTasks = LocalPushScheduler.this.todayTasks();              //当日期变换后获取当前天需要提醒的时间
                            lastTodayDate = todayDate;
                        }
                        AlarmScheduler.scheduleAlarms(context, buildAlarmCalendars());


                        // With nothing left today, the thread sleeps once and the break then ends
                        // the thread.
                        if (todayTasks.size() == 0) {    //一天内的任务都提醒过啦，这个线程就可以暂停啦
                            int nowMinute = TimeUtils.getMinuteOfDay(Calendar.getInstance());
                            int waitTime = (24 * 60 - nowMinute) * 1000;
                            DebugLogger.log("todayTask is finished,  wait time: ,delayYime:" + (waitTime / 1000 / 60));
                            Thread.sleep(waitTime);
                            break;
                        }

                        long todayTaskTime = TaskTimeCalculator.getTaskTimeMillis(todayTasks.get(0));
                        long delayTime = todayTaskTime - Calendar.getInstance().getTimeInMillis();
                        // A task already past, which is possible within the 20-minute look-back,
                        // fires with no delay.
                        if (delayTime < 0) {
                            delayTime = 0;
                        }

                        // If the next task is more than 5 minutes away, the thread sleeps for half
                        // the delay and then ends. For example, a 20-minute delay gives a
                        // 10-minute sleep.
                        if (delayTime / 1000 / 60 > 5) {
                            DebugLogger.log("sleep some time");
                            Thread.sleep(delayTime / 2);
                            break;
                        }

                        Thread.sleep(delayTime);
                        // isInterrupted() leaves the flag for the check below.
                        DebugLogger.log("线程睡眠时间到了 isLoop:" + Thread.currentThread().isInterrupted());

                        // Thread.interrupted also clears the flag.
                        if (Thread.interrupted()) {
                            break;
                        }

                        long lastSendTimestamp = NotificationStore.getInstance().getLastNotificationTime();
                        long nowTimestamp = TimeUtils.millisToMinutes(todayTaskTime);
                        // The last posted minute is persisted, so a minute that is not later than
                        // it is skipped rather than posted again, for example by a replacement
                        // loop.
                        if (nowTimestamp <= lastSendTimestamp) {
                            todayTasks.remove(0);
                            break;
                        } else {
                            NotificationStore.getInstance().setLastNotificationTime(nowTimestamp);
                            // The tasks not shown become the new list, and the next pass waits for
                            // its first entry.
                            todayTasks = showDueNotifications(context, todayTasks, todayTaskTime);

                            // Writes back the plans, including the in-place timer sort.
                            saveSchedulers();
                        }
                    } catch (InterruptedException e) {
                        DebugLogger.log("线程退出：" + e.toString());
                        break;
                    }
                }
            }
        });
        try {
            loopThread.start();
        } catch (Exception e) {
            DebugLogger.log(e.toString());
        }
    }

    /**
     * Before startLoop there is no loop thread, and nothing to stop.
     */
    public void stopLoop() {
        if (loopThread != null) {
            loopThread.interrupt();
        }
        DebugLogger.log("stop handle progress");
    }

    public void saveSchedulers() {
        // Overwrites the stored plans JSON with the in-memory list.
        String json = com.alibaba.fastjson.JSON.toJSONString(schedulers);
        NotificationStore.getInstance().setSchedulers(json);
    }
}
