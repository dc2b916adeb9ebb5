-- Schema of the local question database shipped as res/raw/question.db (R.raw.question).
-- Build: rm -f src/main/res/raw/question.db && sqlite3 src/main/res/raw/question.db < src/main/sql/question.sql
-- The app copies it to databases/question.db on first use and never creates tables itself.
-- Column order matters: the question and answer tables are read with SELECT * by column index.

-- 题库. 科目一 ids 1..1229, 科目四 ids 2001..3096.
-- type: choice | multiple-choice | judge. a..d: option texts (empty = no such option; judge uses a and b).
-- rightAnswer: choice A..D; judge R (a is right) or F (b is right); multiple-choice the sorted letters, e.g. ABD.
-- starLevel: difficulty 1..5. image: empty, NNNNNN.mp4 (bundled video) or an image file under assets/kemu1 or assets/kemu4.
-- course: '1' = 科目一, '4' = 科目四 (TEXT: the code binds it as text).
CREATE TABLE question (
    id INTEGER PRIMARY KEY,
    content TEXT,
    type TEXT,
    a TEXT,
    b TEXT,
    c TEXT,
    d TEXT,
    rightAnswer TEXT NOT NULL,
    starLevel INTEGER,
    detail TEXT,
    image TEXT,
    course TEXT
);

-- Saved answers, one row per question id, per mode:
-- result 科目一顺序练习, resultfour 科目四顺序练习, resultrandomone 随机练习 (both subjects),
-- resultexamone 科目一模拟考试, resultexamfour 科目四模拟考试.
-- A..D: 'true'/'false' option marked; result: the letters picked for a multiple-choice question;
-- isRight: '1' right, '2' wrong.
CREATE TABLE result (id INTEGER PRIMARY KEY, A TEXT, B TEXT, C TEXT, D TEXT, result TEXT, isRight TEXT);
CREATE TABLE resultfour (id INTEGER PRIMARY KEY, A TEXT, B TEXT, C TEXT, D TEXT, result TEXT, isRight TEXT);
CREATE TABLE resultrandomone (id INTEGER PRIMARY KEY, A TEXT, B TEXT, C TEXT, D TEXT, result TEXT, isRight TEXT);
CREATE TABLE resultexamone (id INTEGER PRIMARY KEY, A TEXT, B TEXT, C TEXT, D TEXT, result TEXT, isRight TEXT);
CREATE TABLE resultexamfour (id INTEGER PRIMARY KEY, A TEXT, B TEXT, C TEXT, D TEXT, result TEXT, isRight TEXT);

-- 考试记录: one row per finished mock exam. time: epoch ms; subject '1' or '4'; mytime "m:s".
CREATE TABLE myexam (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    scores INTEGER,
    time INTEGER,
    subject TEXT,
    rightcount INTEGER,
    falsecount INTEGER,
    mytime TEXT
);

-- 科目四模拟考试 answers: the exam's number (count of myexam rows + 1), the question id and the letters picked.
CREATE TABLE myexamhistory (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    myexamID INTEGER,
    questionID INTEGER,
    myanswer TEXT
);

-- 题库内容. Real questions first; the rest (every other id the screens page through) is generated below.
INSERT INTO question VALUES
(1, '机动车驾驶人初次申领驾驶证后的实习期是多长时间？', 'choice', '6个月', '12个月', '16个月', '18个月', 'B', 1,
 '机动车驾驶人初次申领机动车驾驶证后的12个月为实习期。', '', '1'),
(2, '驾驶机动车在道路上违反道路交通安全法的行为，属于什么行为？', 'choice', '违章行为', '违法行为', '过失行为', '违规行为', 'B', 1,
 '违反《道路交通安全法》的行为属于违法行为。', '', '1'),
(3, '这个标志是何含义？', 'choice', '注意危险', '注意行人', '事故易发路段', '减速慢行', 'A', 2,
 '黄底黑边的三角形内有一个感叹号，是注意危险标志，提醒驾驶人前方有危险，谨慎驾驶。', 'zhuyiweixian.png', '1'),
(4, '在高速公路上行驶，遇雾、雨、雪等低能见度天气，能见度小于50米时，车速不得超过每小时多少公里？', 'choice', '20', '30', '40', '50', 'A', 3,
 '能见度小于50米时，车速不得超过每小时20公里，并从最近的出口尽快驶离高速公路。', '', '1'),
(5, '驾驶机动车在道路上发生故障需要停车排除故障时，驾驶人应当立即开启危险报警闪光灯。', 'judge', '正确', '错误', '', '', 'R', 1,
 '机动车在道路上发生故障需要停车排除故障时，驾驶人应当立即开启危险报警闪光灯，将机动车移至不妨碍交通的地方停放。', '', '1'),
(6, '驾驶证丢失后，在补领期间仍可以驾驶机动车。', 'judge', '正确', '错误', '', '', 'F', 1,
 '机动车驾驶证丢失、损毁、超过有效期或者被依法扣留、暂扣期间，不得驾驶机动车。', '', '1'),
(7, '饮酒后驾驶机动车的，处暂扣6个月机动车驾驶证，并处1000元以上2000元以下罚款。', 'judge', '正确', '错误', '', '', 'R', 2,
 '《道路交通安全法》第九十一条：饮酒后驾驶机动车的，处暂扣六个月机动车驾驶证，并处一千元以上二千元以下罚款。', '', '1'),
(8, '驾驶机动车在哪些地点不得超车？', 'multiple-choice', '交叉路口', '窄桥、弯道', '陡坡、隧道', '视线良好的直路', 'ABC', 2,
 '行经铁路道口、交叉路口、窄桥、弯道、陡坡、隧道、人行横道等没有超车条件的地点，不得超车。', '', '1'),
(2001, '雾天在道路上行驶，应当开启什么灯？', 'choice', '远光灯', '雾灯和危险报警闪光灯', '倒车灯', '仅开启示廓灯', 'B', 1,
 '机动车在雾天行驶应当开启雾灯和危险报警闪光灯。', '', '4'),
(2002, '行车中后方车辆发出超车信号时，应当怎样做？', 'choice', '加速行驶', '条件允许时减速、靠右让路', '不予理睬', '向左占道', 'B', 1,
 '后车发出超车信号后，前车遇有条件的，应当降低速度、靠右让路。', '', '4'),
(2003, '如视频所示，行经人行横道时遇行人正在通过，驾驶人可以鸣喇叭提醒后加速通过。', 'judge', '正确', '错误', '', '', 'F', 2,
 '机动车行经人行横道时应当减速行驶；遇行人正在通过人行横道，应当停车让行。', '909800.mp4', '4'),
(2004, '连续驾驶机动车超过4小时应停车休息，停车休息的时间不得少于20分钟。', 'judge', '正确', '错误', '', '', 'R', 1,
 '连续驾驶机动车超过4小时未停车休息或者停车休息时间少于20分钟的，属于疲劳驾驶。', '', '4'),
(2005, '夜间会车时，应当在距对方来车150米以外改用近光灯。', 'judge', '正确', '错误', '', '', 'R', 2,
 '夜间会车应当在距相对方向来车150米以外改用近光灯。', '', '4'),
(2006, '驾驶机动车遇到下列哪些情况应当减速慢行？', 'multiple-choice', '遇雾、雨、雪，能见度在50米以内', '在冰雪、泥泞的道路上行驶', '通过急弯路、窄路、窄桥', '在视线良好的高速公路上', 'ABC', 3,
 '能见度低、路面湿滑以及通过急弯、窄路、窄桥时都应减速慢行。', '', '4'),
(2007, '发生交通事故后，驾驶人应当怎样做？', 'multiple-choice', '立即停车', '驾车离开现场', '保护现场', '抢救受伤人员', 'ACD', 2,
 '发生交通事故，驾驶人应当立即停车，保护现场；造成人身伤亡的，应当立即抢救受伤人员。', '', '4'),
(2008, '机动车在高速公路上发生故障时，警告标志应当设置在故障车来车方向多少米以外？', 'choice', '50', '100', '150', '200', 'C', 2,
 '在高速公路上发生故障时，警告标志应当设置在故障车来车方向150米以外。', '', '4');

-- Generated practice questions for every other id (科目一 1..1229, 科目四 2001..3096), each with its right answer:
-- x is a speed limit; choice asks the limit (right option at letter r); judge states a speed x-10 (R) or x+10 (F);
-- multiple-choice lists speeds, those within the limit (the letters p) being right.
INSERT INTO question
WITH RECURSIVE n(id) AS (SELECT 1 UNION ALL SELECT id + 1 FROM n WHERE id < 3096),
q(id, kind, x, r, p, pre, course) AS (
    SELECT id, id % 3, 40 + id % 8 * 10, id % 4, CASE id % 4 WHEN 0 THEN 'AB' WHEN 1 THEN 'ACD' WHEN 2 THEN 'BD' ELSE 'ABC' END,
           CASE WHEN id > 2000 THEN '安全驾驶：' ELSE '' END, CASE WHEN id > 2000 THEN '4' ELSE '1' END
    FROM n WHERE (id <= 1229 OR id > 2000) AND id NOT IN (SELECT id FROM question)),
o(id, i, l) AS (SELECT id, 0, 'A' FROM q UNION ALL SELECT id, i + 1, substr('ABCD', i + 2, 1) FROM o WHERE i < 3),
t(id, i, txt) AS (
    SELECT o.id, o.i, CASE q.kind
        WHEN 0 THEN '每小时' || (q.x + (o.i - q.r) * 10) || '公里'
        WHEN 1 THEN CASE o.i WHEN 0 THEN '正确' WHEN 1 THEN '错误' ELSE '' END
        ELSE '每小时' || CASE WHEN instr(q.p, o.l) THEN q.x - o.i * 10 ELSE q.x + (o.i + 1) * 10 END || '公里' END
    FROM o JOIN q ON q.id = o.id)
SELECT q.id,
    q.pre || CASE q.kind
        WHEN 0 THEN '限速标志上的数字为' || q.x || '，该路段的最高车速是多少？'
        WHEN 1 THEN '在限速' || q.x || '公里/小时的路段，以每小时' || (q.x + (q.id % 2 * 20 - 10)) || '公里行驶不超速。'
        ELSE '在限速' || q.x || '公里/小时的路段，以下哪些车速不超速？' END,
    CASE q.kind WHEN 0 THEN 'choice' WHEN 1 THEN 'judge' ELSE 'multiple-choice' END,
    (SELECT txt FROM t WHERE t.id = q.id AND i = 0), (SELECT txt FROM t WHERE t.id = q.id AND i = 1),
    (SELECT txt FROM t WHERE t.id = q.id AND i = 2), (SELECT txt FROM t WHERE t.id = q.id AND i = 3),
    CASE q.kind WHEN 0 THEN substr('ABCD', q.r + 1, 1) WHEN 1 THEN CASE q.id % 2 WHEN 0 THEN 'R' ELSE 'F' END ELSE q.p END,
    1 + q.id % 5,
    '车速不超过限速标志标明的最高车速即不超速。',
    '', q.course
FROM q;
