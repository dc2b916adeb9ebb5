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
