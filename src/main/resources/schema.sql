-- TrainServer tables; every statement is safe to run again

-- training course: flag 1 present, 0 removed; status 0 enabled, 1 disabled
CREATE TABLE IF NOT EXISTS train_course (
    train_course_id   INT AUTO_INCREMENT PRIMARY KEY,
    course_name       VARCHAR(255) NOT NULL,
    course_code       VARCHAR(64),
    board_id          VARCHAR(64),
    report_id         INT NOT NULL DEFAULT 0,
    task_config_id    VARCHAR(64),
    task_test_time    VARCHAR(64),
    label             VARCHAR(255),
    introduce         TEXT,
    pdf_id            VARCHAR(64),
    video_id          VARCHAR(64),
    context           TEXT,
    create_time       DATETIME,
    create_account_id VARCHAR(64),
    update_time       DATETIME,
    upload_account_id VARCHAR(64),
    flag              INT NOT NULL DEFAULT 1,
    status            INT NOT NULL DEFAULT 1
) DEFAULT CHARSET = utf8mb4;

-- training resource: resource_type 1 PDF, 0 video; method 1 uploaded file, 2 PDF link; url the stored path or link
CREATE TABLE IF NOT EXISTS resource (
    resource_id       INT AUTO_INCREMENT PRIMARY KEY,
    remark            VARCHAR(1024),
    board_id          VARCHAR(64),
    resource_name     VARCHAR(255) NOT NULL,
    resource_type     INT NOT NULL,
    upload_time       DATETIME,
    upload_account_id VARCHAR(64),
    flag              INT NOT NULL DEFAULT 0,
    url               VARCHAR(1024),
    method            INT NOT NULL DEFAULT 1
) DEFAULT CHARSET = utf8mb4;

-- test tasks handed to a user for a course: task_id the JSON array of tasks, num the index of the next one,
-- type 1 once the tries are used up or the authorisation expired
CREATE TABLE IF NOT EXISTS ct_task (
    ct_task_id      INT AUTO_INCREMENT PRIMARY KEY,
    task_config_id  VARCHAR(64) NOT NULL,
    train_course_id INT NOT NULL,
    task_id         TEXT,
    task_used       TEXT,
    user_id         VARCHAR(64) NOT NULL,
    num             INT NOT NULL DEFAULT 0,
    type            INT NOT NULL DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

-- time-limited authorisation of a user for a task config: ageing_state 0 valid, 1 expired
CREATE TABLE IF NOT EXISTS ageing_ship (
    ageing_ship_id INT AUTO_INCREMENT PRIMARY KEY,
    user_id        VARCHAR(64) NOT NULL,
    task_config_id VARCHAR(64) NOT NULL,
    ageing_state   INT NOT NULL DEFAULT 0,
    action_type    INT NOT NULL DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

-- test result: status 0 passed, 1 not passed, 2 not tested; precision_rate in percent
CREATE TABLE IF NOT EXISTS train_record (
    train_record_id        INT AUTO_INCREMENT PRIMARY KEY,
    user_id                VARCHAR(64) NOT NULL,
    user_name              VARCHAR(255),
    real_name              VARCHAR(255),
    train_course_id        INT NOT NULL,
    task_config_id         VARCHAR(64),
    test_duration          INT,
    test_complete_duration INT,
    time                   DATETIME,
    precision_rate         DOUBLE,
    status                 INT NOT NULL,
    task_id                VARCHAR(64),
    ageing_ship_id         INT
) DEFAULT CHARSET = utf8mb4;

-- a user's state of a course: learn_status 0 passed, 1 not passed
CREATE TABLE IF NOT EXISTS user_course_ship (
    uc_ship_id      INT AUTO_INCREMENT PRIMARY KEY,
    user_id         VARCHAR(64) NOT NULL,
    train_course_id INT NOT NULL,
    learn_status    INT NOT NULL DEFAULT 1
) DEFAULT CHARSET = utf8mb4;
